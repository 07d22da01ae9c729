/*
 * Keeps a bottom sheet and a chevron checkbox in sync in both directions: a sheet that expands or
 * collapses sets the box, and toggling the box expands or collapses the sheet. One shared
 * ReentryGuard stops a change made by one side from echoing back through the other listener. Both
 * listeners are registered only in reset(), so nothing is synced until reset() has been called.
 */
package app.sheet

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import com.google.android.material.bottomsheet.BottomSheetBehavior
import norlavo.hooks.ReplayHooks

class ChevronSheetCallback(
    private val bottomSheetBehavior: BottomSheetBehavior<*>,
    private val chevronCheckBox: CheckBox
) : BottomSheetBehavior.BottomSheetCallback(), CompoundButton.OnCheckedChangeListener {

    private val reentryGuard = ReentryGuard()

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Any slide turns dragging back on, which undoes stopDragging.
        bottomSheetBehavior.isDraggable = true
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // The box is disabled while the sheet settles, so it cannot be toggled mid-animation.
        chevronCheckBox.isEnabled = newState != BottomSheetBehavior.STATE_SETTLING
        reentryGuard.runOnce {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> chevronCheckBox.isChecked = true
                BottomSheetBehavior.STATE_COLLAPSED -> chevronCheckBox.isChecked = false
            }
        }
    }

    fun collapse() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    fun stopDragging() {
        bottomSheetBehavior.isDraggable = false
    }

    fun reset() {
        chevronCheckBox.isChecked = false
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        bottomSheetBehavior.isDraggable = true
        ReplayHooks.setCheckedChangeListener(chevronCheckBox, this)
        bottomSheetBehavior.addBottomSheetCallback(this)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        reentryGuard.runOnce {
            val state = if (isChecked) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
            bottomSheetBehavior.state = state
        }
    }
}
