/*
 * Binds a section header row of the airport results list, setting its label from a string
 * resource.
 */
package airport.search.ui

import android.view.View
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import databinding.AirportListHeaderItemBinding

internal class AirportListHeaderViewHolder(
    containerView: View,
) : RecyclerView.ViewHolder(containerView) {
    /**
     * Created once per holder and reused on every rebind.
     */
    private val binding = AirportListHeaderItemBinding.bind(containerView)

    fun bindTitle(
        @StringRes stringResId: Int,
    ) {
        binding.airportListHeaderLabel.setText(stringResId)
    }
}
