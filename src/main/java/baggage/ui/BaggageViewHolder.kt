/*
 * Sealed base for baggage rows, so the adapter's holder switches stay exhaustive.
 */
package baggage.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

sealed class BaggageViewHolder(containerView: View): RecyclerView.ViewHolder(containerView)
