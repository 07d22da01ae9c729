/*
 * Dialog showing an error text taken from its navigation arguments, with an OK button that
 * dismisses it. The view binding is created in onCreateView, used in onViewCreated and cleared in
 * onDestroyView, so it is non-null only between those callbacks.
 */
package pl.droidsonroids.quatavel.feature.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.booking.form.BaseDialogFragment
import app.dialog.SimpleErrorDialogFragmentArgs
import app.ui.binding2.SimpleErrorDialogBinding
import androidx.navigation.NavArgsLazy

class SimpleErrorDialogFragment : BaseDialogFragment() {

    private var binding: SimpleErrorDialogBinding? = null

    /**
     * Arguments are parsed lazily on first access, in onViewCreated; a fragment with no arguments
     * bundle fails there through the check in ArgumentsProvider.
     */
    private val args: SimpleErrorDialogFragmentArgs by NavArgsLazy(SimpleErrorDialogFragmentArgs::class, ArgumentsProvider(this))

    //region Fragment Lifecycle
    //region Creation
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return SimpleErrorDialogBinding.inflate(inflater).also { binding = it }.root
    }
    //endregion

    override fun onDestroyView() {
        // Dropping the binding here releases the destroyed view hierarchy held by this fragment.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            errorText.setText(args.errorTextRes)
            okButton.setOnClickListener { dismiss() }
        }
    }
    //endregion

    /**
     * Wrapper to read arguments from associated Fragment.
     */
    private class ArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
        override fun invoke(): Bundle {
            val args = fragment.arguments
            checkNotNull(args) { "Fragment $fragment has null arguments" }
            return args
        }
    }
}
