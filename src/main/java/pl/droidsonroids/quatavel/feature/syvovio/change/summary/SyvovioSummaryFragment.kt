/*
 * Shows a summary of the legs being changed and their price breakdown, then fetches a payment
 * configuration and opens the payment screen with it. One view model drives everything:
 * onViewCreated subscribes to its leg items and prices, hands it the transaction flight from the
 * navigation arguments, and wires the next button to loadPaymentConfiguration. The resulting
 * configuration item arrives through validationErrors, whose observer turns it into a navigation
 * action. The binding exists only between onCreateView and onDestroyView.
 */
package pl.droidsonroids.quatavel.feature.syvovio.change.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.booking.ui.ToolbarFragment
import app.diagnostics.navigateDirectionIfPresent
import app.error3.ErrorDialogHost
import org.koin.android.ext.android.getKoinScope
import app.prefs.StateHolderProvider
import app.ui.binding2.SyvovioChangeSummaryBinding
import app.syvovio.select2.LegSelectAdapter
import preorder.segment.SegmentUiItem
import androidx.navigation.NavArgsLazy
import org.koin.androidx.viewmodel.resolveViewModel
import syvovio.summary.SyvovioSummaryFragmentArgs
import syvovio.summary.SyvovioSummaryViewModel
import pl.droidsonroids.quatavel.R
import pl.droidsonroids.quatavel.domain.manage.payment.ManageBookingPaymentConfigurationItem

class SyvovioSummaryFragment : ToolbarFragment(), StateHolderProvider, ErrorDialogHost {

    // Resolves the view model lazily from the fragment's dependency scope
    private val presenter: SyvovioSummaryViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The null qualifier and null parameters mean the view model is looked up by class alone,
        // and it is kept in this fragment's own viewModelStore.
        resolveViewModel(
            SyvovioSummaryViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = getKoinScope(),
            parameters = null
        )
    }
    /**
     * Arguments are parsed on first access, and a fragment started without an arguments bundle
     * throws IllegalStateException.
     */
    private val argsViewModel by NavArgsLazy(SyvovioSummaryFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    private var binding17: SyvovioChangeSummaryBinding? = null

    /**
     * Non-null view of binding17; reading it before onCreateView or after onDestroyView throws
     * NullPointerException.
     */
    private val binding get() = binding17!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = SyvovioChangeSummaryBinding.inflate(inflater)
        .also { binding17 = it }
        .root

    override fun onDestroyView() {
        // Clearing the field lets the old view hierarchy be released while the fragment instance
        // outlives its view.
        binding17 = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindPresenterState()
        bindTotalPrice()
        bindClickEvents()
    }

    /**
     * The same view model serves as both the state holder and the error source.
     */
    override val stateHolders get() = arrayOf(presenter)

    override val errorSources get() = arrayOf(presenter)

    private fun bindPresenterState() {
        presenter.run {
            legSegmentItems.observe(viewLifecycleOwner, ::updateLorreRelList)
            // The flight comes from the navigation arguments, so it is handed over again each time
            // the view is recreated.
            setTransactionFlight(argsViewModel.transactionFlight)
        }
    }

    private fun bindClickEvents() {
        binding.root.binding.nextButton.setOnClickListener { presenter.loadPaymentConfiguration() }
        // This stream delivers ManageBookingPaymentConfigurationItem values, and each one triggers
        // navigation to the payment screen.
        presenter.validationErrors.observe(viewLifecycleOwner, ::navigateToPaymentScreen)
    }

    private fun bindTotalPrice() {
        presenter.totalPriceUiItems.observe(viewLifecycleOwner, binding.breakdownLayout::setPriceBreakdown)
    }

    private fun navigateToPaymentScreen(configurationItem: ManageBookingPaymentConfigurationItem) {
        val action = SyvovioSummaryFragmentDirections.actionToSyvovioPaymentFragment(configurationItem)
        findNavController().navigateDirectionIfPresent(action)
    }

    private fun updateLorreRelList(legs: List<SegmentUiItem>) {
        // The legs are only shown here, so a tap on one does nothing.
        val summaryAdapter = LegSelectAdapter {}
        summaryAdapter.submitList(legs)
        // Each emitted list gets a fresh adapter. Passing false keeps the existing item views
        // instead of recycling them all at once. The RecyclerView is looked up by id, and the !!
        // throws if the layout does not contain it.
        binding.root.binding.mainContainerLayout.findViewById<RecyclerView>(R.id.summaryRecyclerView)!!.swapAdapter(summaryAdapter, false)
    }
}
