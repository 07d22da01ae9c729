/*
 * Ties each baggage row kind to the layout resource that its rows are inflated from.
 */
package ui.baggage

import androidx.annotation.LayoutRes
import pl.droidsonroids.gulfair.R

/**
 * The extra-baggage list's row kinds. The adapter uses the ordinal as the view type and reads it
 * back through getAll().
 */
enum class BaggageViewType(@LayoutRes private val layoutRes: Int) {
    SegmentTitle(R.layout.baggage_segment_title_item),
    Picker(R.layout.baggage_picker_item);

    @LayoutRes
    fun getLayoutRes(): Int = layoutRes

    companion object {
        /**
         * entries lists the constants in declaration order, so getAll()[ordinal] gives back the
         * constant with that ordinal; for example, 1 gives Picker.
         */
        fun getAll(): List<BaggageViewType> = entries
    }
}
