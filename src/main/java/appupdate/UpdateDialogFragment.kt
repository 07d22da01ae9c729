/*
 * Shows a non-cancelable dialog telling the user to update, with a button that opens the app's
 * store page in the Play Store app. The button is shown only when some activity can resolve that
 * store intent. Pressing back finishes the host activity instead of dismissing the dialog. Callers
 * open the dialog through the companion's show extension.
 */
package appupdate

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.ui.binding2.UpdateInfoDialogBinding
import pl.droidsonroids.gulfair.base.R

internal class UpdateDialogFragment : DialogFragment() {
    private var binding: UpdateInfoDialogBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because binding is non-null only
     * between those two calls.
     */
    private val viewBinding: UpdateInfoDialogBinding
        get() = binding!!

    /**
     * Recomputed on every read by querying the package manager, and a false result hides the
     * update button.
     */
    private val isStoreAvailable: Boolean
        get() = getIntentForStore().resolveActivity(requireActivity().packageManager) != null

    private fun getIntentForStore(): Intent = Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse(getString(R.string.app_update_store_url, "com.quatavel.android"))
        // Pinning the package means the link opens only in the Play Store app, so if that app is
        // missing, resolveActivity returns null.
        setPackage("com.android.vending")
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onUpdateClick(clickedView: View) {
        launchStore(clickedView)
    }

    private fun launchStore(clickedView: View) {
        startActivity(getIntentForStore())
    }

    // change the default behavior for DialogFragment
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : AppCompatDialog(requireActivity(), theme) {
            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                onBackPressedDispatcher.addCallback(viewLifecycleOwner, DismissOnBackCallback(this@UpdateDialogFragment))
            }
        } // back press closes the activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = UpdateInfoDialogBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onDestroyView() {
        // Clearing the binding here means the fragment stops holding the views once its view is
        // torn down.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stops back presses and outside touches from dismissing the dialog, and
        // DismissOnBackCallback handles back instead.
        isCancelable = false
        with(viewBinding) {
            updateButton.isVisible = isStoreAvailable
            updateButton.setOnClickListener {
                onUpdateClick(it)
            }
        }
    }

    private class DismissOnBackCallback(private val dialog: UpdateDialogFragment) :
        OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            dialog.activity?.finish()
        }
    }

    companion object {
        fun AppCompatActivity.show() {
            // Skips showing when the activity is finishing or its state is already saved, because
            // committing a fragment transaction after onSaveInstanceState throws.
            if (!isFinishing && !supportFragmentManager.isStateSaved) {
                UpdateDialogFragment().show(supportFragmentManager, "update_dialog")
            }
        }
    }
}
