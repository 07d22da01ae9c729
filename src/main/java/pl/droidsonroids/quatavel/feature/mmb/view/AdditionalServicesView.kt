/*
 * Shows a vertical section with an additional-services text, driven entirely by assigning uiItem.
 * The setter writes that text into the inflated binding and hides the whole view when the text is
 * blank.
 */
package pl.droidsonroids.quatavel.feature.mmb.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.ui.binding2.AdditionalServicesSectionBinding
import app.services.AdditionalServiceUiItem

class AdditionalServicesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: AdditionalServicesSectionBinding =
        AdditionalServicesSectionBinding.inflate(LayoutInflater.from(context), this)

    var uiItem: AdditionalServiceUiItem? = null
        set(value) {
            field = value
            // Assigning null stores it but leaves the previous visibility and text on screen.
            value?.let {
                visibility = if (it.additionalServices.isNotBlank()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                binding.additionalServicesText.text = it.additionalServices
            }
        }

    init {
        orientation = VERTICAL
    }
}
