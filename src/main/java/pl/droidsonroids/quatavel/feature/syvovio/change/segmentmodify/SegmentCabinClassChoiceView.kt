/*
 * Horizontal radio group whose two inflated buttons report clicks as CabinClass values to one
 * callback. setCabinClass selects a button by performing a click, so that choice reaches the
 * callback only if setOnCabinClassChangeListener was called before it.
 */
package pl.droidsonroids.quatavel.feature.syvovio.change.segmentmodify

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import binding.CabinClassChoiceBinding
import app.flights.booking.CabinClass

class SegmentCabinClassChoiceView(context: Context, attrs: AttributeSet?) :
    RadioGroup(context, attrs) {

    init {
        orientation = HORIZONTAL
    }

    /**
     * Passing this as the parent attaches the inflated buttons directly to the group.
     */
    private val binding = CabinClassChoiceBinding.inflate(LayoutInflater.from(context), this)

    fun setOnCabinClassChangeListener(listener: (CabinClass) -> Unit) {
        binding.economyButton.setOnClickListener { onEconomyClick(listener, it) }
        binding.falconGoldButton.setOnClickListener { onFalconGoldClick(listener, it) }
    }

    private fun onEconomyClick(listener: (CabinClass) -> Unit, view: View) {
        listener(CabinClass.Economy)
    }

    /**
     * Calls [listener] on FalconGold click.
     *
     * @param listener to be called when FalconGold button is clicked.
     * @param view clicked.
     */
    private fun onFalconGoldClick(listener: (CabinClass) -> Unit, view: View) {
        listener(CabinClass.FalconGold)
    }

    /**
     * Automatically emulates click on [cabinClass].
     *
     * @param cabinClass selected for this view
     */
    fun setCabinClass(cabinClass: CabinClass) {
        val button = when (cabinClass) {
            // Four classes share two buttons, and the when has no else branch, so a new CabinClass
            // value must be mapped here; for example BrandedEconomy clicks economyButton, and the
            // callback then receives Economy, not BrandedEconomy.
            CabinClass.Economy, CabinClass.BrandedEconomy -> binding.economyButton
            CabinClass.FalconGold, CabinClass.Business -> binding.falconGoldButton
        }
        button.performClick()
    }
}
