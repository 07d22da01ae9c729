/*
 * Shows the extra baggage choices for an existing booking, lets the user pick items, and moves on
 * to payment once the selection is submitted. The view model holds all state. The fragment asks it
 * to load payment settings, then binds its observable values to a list adapter, a kilogram notice,
 * the notice colour and a price breakdown. Tapping next calls submitSelection, and each
 * configuration the view model emits on events triggers navigation to the payment screen. Both
 * bindings exist only between onCreateView and onDestroyView.
 */
package pl.droidsonroids.quatavel.feature.mmb.baggage

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import baggage.ui.BaggageItemAdapter
import app.baggage.selection.BaggageSelectionViewModel
import app.ui.binding2.BaggageInfoBinding
import app.ui.binding2.MmbExtraBaggageBinding
import app.error3.ErrorDialogHost
import app.diagnostics.navigateDirectionIfPresent
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.droidsonroids.quatavel.R
import pl.droidsonroids.quatavel.base.R as BaseR
import pl.droidsonroids.quatavel.domain.manage.payment.ManageBookingPaymentConfigurationItem
import app.booking.ui.ToolbarFragment

class MmbExtraBaggageSelectFragment : ToolbarFragment(), ErrorDialogHost {


    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws if it is read outside that
     * window.
     */
    private var _mmbExtraBaggageBinding: MmbExtraBaggageBinding? = null

    private val binding get() = _mmbExtraBaggageBinding!!

    /**
     * Wraps a section found inside the price breakdown layout's container, not a separately
     * inflated layout.
     */
    private var _binding: BaggageInfoBinding? = null

    private val recyclerViewBinding get() = _binding!!

    private val viewModel: BaggageSelectionViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _mmbExtraBaggageBinding = MmbExtraBaggageBinding.inflate(inflater)
        // requireViewById throws if baggageRecyclerViewRoot is absent, so a missing view fails
        // here at creation rather than later.
        _binding =
            BaggageInfoBinding.bind(ViewCompat.requireViewById<View>(binding.priceBreakdownLayout.binding.mainContainerLayout, R.id.baggageRecyclerViewRoot))
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing both references lets the old view tree be released while the fragment itself
        // may outlive its view.
        _mmbExtraBaggageBinding = null
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading is requested before the observers attach. Observers registered afterwards still
        // receive the latest value.
        loadBaggageOptions()
        setupObservers()
        setupListeners()
        observeTotalPrice()
    }

    override val errorSources: Array<BaggageSelectionViewModel> get() = arrayOf(viewModel)

    private fun loadBaggageOptions() {
        viewModel.loadPaymentSettings()
    }

    private fun setupObservers() {
        // The adapter only reports the tapped item and its index; the selection logic lives in the
        // view model.
        val adapter = BaggageItemAdapter { item, index -> viewModel.selectBaggageItem(item, index) }
        recyclerViewBinding.baggageRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerViewBinding.baggageRecyclerView.adapter = adapter

        viewModel.uiItems.observe(viewLifecycleOwner) { adapter.submitList(it) }
        // When noticeVisible is false the text is hidden but left unchanged. When it is true, the
        // format receives the base kilograms, the unit label and the extra kilograms, in that
        // order.
        viewModel.baggageLimit.observe(viewLifecycleOwner) { notice ->
            recyclerViewBinding.baggageInKilogramsNoticeTextView.apply {
                isVisible = notice.noticeVisible
                if (notice.noticeVisible) {
                    text = requireActivity().getString(
                        BaseR.string.mmb_extra_baggage_select_notice,
                        notice.kilograms,
                        getString(BaseR.string.baggage_quantity_kilograms_text),
                        notice.extraKilograms
                    )
                }
            }
        }
        // Only the notice colour reacts to canContinue; the next button is not touched here.
        viewModel.canContinue.observe(viewLifecycleOwner) { canContinue ->
            recyclerViewBinding.baggageInKilogramsNoticeTextView.setTextColor(
                ColorStateList.valueOf(
                    Color.parseColor(if (canContinue) COLOR_ALLOW_CONTINUE else COLOR_FORBID_CONTINUE)
                )
            )
        }
    }

    private fun setupListeners() {
        binding.priceBreakdownLayout.binding.nextButton.setOnClickListener { viewModel.submitSelection() }
        // Each emitted configuration becomes the argument of the payment action. The observer is
        // bound to the view lifecycle, so it stops when the view is destroyed.
        viewModel.events.observe(viewLifecycleOwner) { navigateToPaymentScreen(it) }
    }

    private fun navigateToPaymentScreen(configuration: ManageBookingPaymentConfigurationItem) {
        findNavController().navigateDirectionIfPresent(
            MmbExtraBaggageFragmentDirections
                .toMmbPayment(configuration)
        )
    }

    private fun observeTotalPrice() {
        val priceBreakDown = binding.priceBreakdownLayout
        // Each new value replaces the whole breakdown shown in the layout.
        viewModel.totalPriceUiItem.observe(viewLifecycleOwner) {
            priceBreakDown.setPriceBreakdown(it)
        }
    }

    private companion object {
        /**
         * Color.parseColor reads these values on each canContinue change. The first is used when
         * continuing is not allowed, and the second when it is.
         */
        const val COLOR_FORBID_CONTINUE = "#8C8E8D"
        const val COLOR_ALLOW_CONTINUE = "#D23104"
    }
}
