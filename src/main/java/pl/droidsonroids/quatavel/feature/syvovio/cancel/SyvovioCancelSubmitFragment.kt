/*
 * Shows the last step of a flight cancellation: a price breakdown, three acknowledgement
 * checkboxes and a submit button. The total price comes in as a navigation argument and is handed
 * to a shared view model. Each checkbox change is forwarded to a view model setter, and the
 * canSubmit LiveData switches the button on or off. Tapping the button calls submit, and an event
 * from the view model later opens the confirmation screen with the result value. Both view
 * bindings are created in onCreateView and cleared in onDestroyView, so every setup helper must
 * run between those two calls.
 */
package pl.droidsonroids.quatavel.feature.syvovio.cancel

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.navArgs
import app.ui.binding2.AcknowledgementBinding
import app.ui.binding2.SyvovioSubmitCancelBinding
import app.di2.BookingNavigationDirections
import app.error3.ErrorDialogHost
import links.openUriOnClick
import app.livedata.observeEvent
import app.livedata.requireValue
import app.diagnostics.navigateDirectionIfPresent
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.droidsonroids.quatavel.R
import pl.droidsonroids.quatavel.base.R as baseR
import pl.droidsonroids.quatavel.domain.manage.confirmation.model.ConfirmationStatus
import syvovio.cancel.SyvovioCancelSubmitFragmentArgs
import syvovio.cancel.SyvovioCancelViewModel
import app.prefs.StateHolderProvider
import app.booking.ui.ToolbarFragment

class SyvovioCancelSubmitFragment : ToolbarFragment(), ErrorDialogHost, StateHolderProvider {

    /**
     * Koin supplies the view model, and the same instance is also reported as the error source and
     * state holder.
     */
    private val viewModel by viewModel<SyvovioCancelViewModel>()
    private val navArgs: SyvovioCancelSubmitFragmentArgs by navArgs()

    /**
     * The binding is nullable because the view can be destroyed while the fragment lives on;
     * requireBinding throws a NullPointerException outside the view's lifetime.
     */
    private var binding: SyvovioSubmitCancelBinding? = null
    private val requireBinding get() = binding!!

    private var layoutBinding: AcknowledgementBinding? = null
    private val requireLayoutBinding get() = layoutBinding!!

    override val errorSources get() = arrayOf(viewModel)
    override val stateHolders get() = arrayOf(viewModel)

    /**
     * The result is read when the event arrives, not when the button is clicked; if it holds
     * another type, the cast throws ClassCastException.
     */
    private fun navigateToConfirmationScreen() {
        findNavController().navigateDirectionIfPresent(
            SyvovioCancelSubmitDirections.toConfirmation(
                viewModel.result.requireValue() as ConfirmationStatus,
            ),
        )
    }

    private fun navigateToWebView(uri: Uri) {
        findNavController().navigateDirectionIfPresent(
            BookingNavigationDirections.webViewAction(
                null,
                uri.toString(),
                false,
                false,
            ),
        )
    }

    private fun setupSubmitButton() {
        val button = requireBinding.root.binding.nextButton
        // The button starts disabled until canSubmit delivers a value.
        button.isEnabled = false
        button.text = getString(baseR.string.syvovio_cancel_submit_button_text)

        // The observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed
        // and re-added on the next onViewCreated.
        viewModel.canSubmit.observe(viewLifecycleOwner, button::setEnabled)
        // A click only starts submission; navigation waits for the events stream observed in
        // observeConfirmation.
        button.setOnClickListener { viewModel.submit() }
    }

    private fun setupTermsLink() {
        // The terms text carries the link to the terms page.
        requireLayoutBinding.acknowledgementTermsCheckBoxTextView.openUriOnClick(::navigateToWebView)
    }

    private fun observeConfirmation() {
        viewModel.events.observeEvent(viewLifecycleOwner) { navigateToConfirmationScreen() }
    }

    private fun bindTermsCheckbox(onTermsConfirmedSet: (checked: Boolean) -> Unit) {
        requireLayoutBinding.acknowledgementTermsCheckBox.setOnCheckedChangeListener { _, isChecked -> onTermsConfirmedSet(isChecked) }
    }

    private fun bindRefundsCheckbox(onRefundsChangesConfirmedSet: (checked: Boolean) -> Unit) {
        requireLayoutBinding.refundsChangesCheckBox.setOnCheckedChangeListener { _, isChecked -> onRefundsChangesConfirmedSet(isChecked) }
    }

    private fun bindPrivacyPolicyCheckbox(onPrivacyPolicyConfirmedSet: (checked: Boolean) -> Unit) {
        requireLayoutBinding.acknowledgementPrivacyPolicyCheckBox.setOnCheckedChangeListener { _, isChecked -> onPrivacyPolicyConfirmedSet(isChecked) }
    }

    private fun setupPriceBreakdown() {
        // The price is passed on each view creation, for example when returning from the back
        // stack, before the mapped UI value is observed.
        viewModel.setTotalPrice(navArgs.totalPriceItem)

        val priceBreakdown = requireBinding.breakdownLayout

        viewModel.totalPriceUiLiveData.observe(viewLifecycleOwner) {
            priceBreakdown.setPriceBreakdown(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // requireViewById throws IllegalArgumentException if the inflated layout has no
        // syvovioCancelSubmitRoot view.
        binding = SyvovioSubmitCancelBinding.inflate(inflater).also {
            // The acknowledgement section lives inside the price breakdown layout
            layoutBinding = AcknowledgementBinding.bind(ViewCompat.requireViewById(it.root, R.id.syvovioCancelSubmitRoot))
        }

        return requireBinding.root
    }

    override fun onDestroyView() {
        // Both bindings are dropped before super, so no destroyed view stays referenced.
        layoutBinding = null
        binding = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All of these helpers rely on the bindings set in onCreateView, so they must stay in
        // onViewCreated.
        setupPriceBreakdown()
        setupTermsLink()
        bindTermsCheckbox(viewModel::setTermsAccepted)
        bindPrivacyPolicyCheckbox(viewModel::setPaymentAccepted)
        bindRefundsCheckbox(viewModel::setRefundAccepted)
        setupSubmitButton()
        observeConfirmation()
    }
}
