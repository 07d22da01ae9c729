/*
 * Base screen for editing a booking section, with an edit/save toolbar menu and back handling.
 * Subclasses supply the view model, the save action and how the view switches modes. The edit menu
 * item is shown only while the view model's not-expired flag is true, and the edit-mode LiveData
 * drives applyEditMode. Toolbar navigation clicks go through the activity's back dispatcher, so
 * the toolbar arrow and system back both leave edit mode first and only navigate up when not
 * editing.
 */
package app.mmb.edit

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import app.booking.ui.ToolbarFragment
import app.error3.ErrorDialogHost
import pl.droidsonroids.gulfair.booking.shared.R

abstract class MmbEditFragment : ToolbarFragment(), ErrorDialogHost {

    abstract val viewModel: MmbEditViewModel

    abstract fun saveChanges()

    abstract fun applyEditMode(isInEditMode: Boolean)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The menu must be inflated before setupMenuListeners and the observers, because both look
        // items up by id.
        getBinding().root.inflateMenu(R.menu.menu_mmb_edit)
        getBinding().root.setNavigationOnClickListener { dispatchBackPress(it) }
        setupMenuListeners()
        observeEditState()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // setEditMode uses postValue, so this reads the last value already applied on the main
            // thread.
            if (viewModel.editMode.value == true) {
                viewModel.setEditMode(false)
            } else {
                findNavController().navigateUp()
            }
        }
    }

    private fun observeEditState() {
        viewModel.isMmbNotExpired.observe(
            viewLifecycleOwner,
            ::updateEditMenuButton
        )
        viewModel.editMode.observe(
            viewLifecycleOwner,
            ::applyEditMode
        )
    }

    private fun setupMenuListeners() {
        getBinding().root.menu.findItem(R.id.edit_mode)
            .setOnMenuItemClickListener { enterEditMode(it) }
        getBinding().root.menu.findItem(R.id.save_data)
            .setOnMenuItemClickListener { triggerSave(it) }
    }

    private fun enterEditMode(item: MenuItem): Boolean {
        viewModel.setEditMode(true)
        return true
    }

    private fun triggerSave(item: MenuItem): Boolean {
        saveChanges()
        return true
    }

    private fun dispatchBackPress(view: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun updateEditMenuButton(isVisible: Boolean) {
        getBinding().root.menu.findItem(R.id.edit_mode).setVisible(isVisible)
    }
}
