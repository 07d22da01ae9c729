/*
 * Coordinator layout that hosts a main layout, named by an XML attribute, above a bottom sheet
 * showing a total price and its expandable breakdown. The constructor wraps the recycler view's
 * sheet behavior in a ChevronSheetCallback and passes that controller to the breakdown adapter
 * through InnerSectionStateAdapter. setPriceBreakdown then fills the sheet for a non-null item or
 * hides it for null. The controller is reset after construction and after state restore, and
 * collapsed whenever a new price is shown or the sheet is hidden.
 */
package pl.droidsonroids.quatavel.feature.booking

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.getResourceIdOrThrow
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.booking.format.bindTotalPrice
import app.payment3.TotalPriceUiItem
import app.sheet.ChevronSheetCallback
import app.ui.binding2.BookingPriceBreakdownBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import fare.breakdown.ui.BelraVexAdapter
import fare.breakdown.ui.buildItemList
import pl.droidsonroids.quatavel.R

class BookingPriceBreakdownLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this layout as parent, so the bound views sit inside the coordinator.
     */
    internal val binding = BookingPriceBreakdownBinding.inflate(LayoutInflater.from(context), this)

    private val priceBreakdownController: ChevronSheetCallback
    private val innerSectionAdapter: BelraVexAdapter

    init {
        clipToPadding = false

        // BottomSheetBehavior.from throws unless the recycler view is a direct CoordinatorLayout
        // child with a bottom sheet behavior; the block assigns both sheet fields and yields the
        // controller.
        binding.totalPriceTopElementRecyclerView.let { view ->
            priceBreakdownController = BottomSheetBehavior.from(view).let { behavior ->
                val chevronSheetController = ChevronSheetCallback(behavior, binding.bottomSheetChevron)
                val sectionStateAdapter = InnerSectionStateAdapter(chevronSheetController)
                innerSectionAdapter = BelraVexAdapter(sectionStateAdapter)
                view.layoutManager = LinearLayoutManager(context)

                chevronSheetController
            }
        }

        // The layout attribute is required: without it getResourceIdOrThrow throws during
        // construction; the referenced layout is inflated into mainContainerLayout.
        context.obtainStyledAttributes(attrs, R.styleable.PriceBreakdownLayout, 0, 0)
            .let { typedArray ->

                inflate(context, typedArray.getResourceIdOrThrow(R.styleable.PriceBreakdownLayout_layout), binding.mainContainerLayout)

                typedArray.recycle()
            }

        priceBreakdownController.reset()
    }

    private fun resetSheet() {
        priceBreakdownController.collapse()
    }

    private fun setPriceBreakdownVisibility(isVisible: Boolean) {
        binding.bottomSheetLayout.isVisible = isVisible
        binding.totalPriceTopElementRecyclerView.isVisible = isVisible

        (binding.mainContainerLayout.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = when {
            isVisible -> resources.getDimensionPixelSize(R.dimen.bottom_bar_height)
            else -> 0
        }
        if (!isVisible) {
            resetSheet()
        }
    }

    fun setPriceBreakdown(item: TotalPriceUiItem?) {
        if (item != null) {
            setPriceBreakdownVisibility(true)
            // Collapses a sheet left expanded from an earlier price before the new items are
            // shown.
            resetSheet()

            binding.currencyText.text = item.currency
            binding.totalPriceText.bindTotalPrice(item)

            val belraVexItems = item.buildItemList()
            // With an empty breakdown list only the total is shown and the chevron is hidden.
            binding.bottomSheetChevron.isVisible = belraVexItems.isNotEmpty()
            innerSectionAdapter.submitList(belraVexItems)
            // The same adapter instance is swapped in on every call; false keeps the existing item
            // views for reuse.
            binding.totalPriceTopElementRecyclerView.swapAdapter(innerSectionAdapter, false)
        } else {
            setPriceBreakdownVisibility(false)
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)
        // Runs after super so the reset is applied over whatever state the superclass restored.
        priceBreakdownController.reset()
    }

    /**
     * Passed to BelraVexAdapter as a plain callback; each call tells the chevron controller
     * that an inner section changed state.
     */
    private class InnerSectionStateAdapter(
        private val controller: ChevronSheetCallback
    ) : () -> Unit {

        override fun invoke() {
            notifySectionStateChanged()
        }

        fun notifySectionStateChanged() {
            // Stops dragging of the sheet until its next slide, so the changed section can scroll.
            controller.stopDragging()
        }
    }
}
