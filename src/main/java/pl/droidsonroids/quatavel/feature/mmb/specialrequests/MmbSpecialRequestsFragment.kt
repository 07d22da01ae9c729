/*
 * Screen that shows and edits one passenger's special requests: name, wheelchair option, visual
 * and hearing impairment switches, and special meals per segment. Each value emitted by the view
 * model's uiItems is written into the widgets and the meals adapter. On save, the current widget
 * state is read back into a new item and sent to the view model. The binding exists only between
 * onCreateView and onDestroyView, so each helper that uses it must run inside that window.
 */
package pl.droidsonroids.quatavel.feature.mmb.specialrequests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding2.MmbSpecialRequestsBinding
import app.mmb.edit.MmbEditFragment
import app.diagnostics.navigateDirectionIfPresent
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.droidsonroids.quatavel.booking.shared.R
import app.ui.model.PassengerSpecialRequestsUiItem
import app.welsatro.WelsaTroAdapter
import specialrequests2.SpecialRequestsViewModel

class MmbSpecialRequestsFragment : MmbEditFragment() {
    override val viewModel: SpecialRequestsViewModel by viewModel()

    override val errorSources: Array<SpecialRequestsViewModel> get() = arrayOf(viewModel)

    /**
     * The adapter is created with the fragment rather than with the view, so it outlives view
     * recreation and is attached again to each new RecyclerView.
     */
    private val adapter = WelsaTroAdapter(this::onPreorderMealLinkClick)

    private var binding: MmbSpecialRequestsBinding? = null

    /**
     * Snapshot of the widgets at call time; the meals come from the adapter's list, not from a
     * view.
     */
    private fun buildSpecialRequestsItem() = PassengerSpecialRequestsUiItem(
        fullName = requireBinding().passengerNameTextView.text.toString(),
        wheelchairCode = requireBinding().wheelchairOptionSpinner.selectedItemCodeOrNull,
        isVisuallyImpaired = requireBinding().visuallyImpairedSwitch.isChecked,
        isHearingImpaired = requireBinding().hearingImpairedSwitch.isChecked,
        segmentSpecialMeals = adapter.specialMealsList,
    )

    /**
     * Throws when binding is null: before onCreateView assigns it, or after onDestroyView clears it.
     */
    private fun requireBinding() = binding!!

    private fun onPreorderMealLinkClick() {
        findNavController().navigateDirectionIfPresent(
            MmbSpecialRequestsFragmentDirections.toMmbMelnoViaFragment()
        )
    }

    private fun setPassengerSpecialRequestsData(
        specialRequestsUiItem: PassengerSpecialRequestsUiItem
    ) {
        requireBinding().passengerNameTextView.text = specialRequestsUiItem.fullName
        requireBinding().wheelchairOptionSpinner.setItemByCode(specialRequestsUiItem.wheelchairCode)
        requireBinding().visuallyImpairedSwitch.isChecked = specialRequestsUiItem.isVisuallyImpaired
        requireBinding().hearingImpairedSwitch.isChecked = specialRequestsUiItem.isHearingImpaired
        adapter.submitMeals(specialRequestsUiItem.segmentSpecialMeals)
        // Passing false keeps the existing item views instead of removing and recycling them when
        // the adapter is attached.
        requireBinding().specialMealsRecyclerView.swapAdapter(adapter, false)
    }

    private fun setUpRecycler() {
        requireBinding().specialMealsRecyclerView.layoutManager = LinearLayoutManager(requireContext())

        // Observing with the view lifecycle owner stops updates once the view is destroyed, so
        // requireBinding is not hit while binding is null.
        viewModel.uiItems.observe(viewLifecycleOwner) { specialRequestsUiItem ->
            setPassengerSpecialRequestsData(specialRequestsUiItem)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = MmbSpecialRequestsBinding.inflate(inflater)
        return requireBinding().root
    }

    override fun onDestroyView() {
        // Clearing the binding drops references to the destroyed view hierarchy, so the fragment
        // does not hold old views after this point.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpRecycler()
    }

    override fun saveChanges() {
        viewModel.updateSpecialRequests(buildSpecialRequestsItem())
    }

    /**
     * The three inputs are enabled only in edit mode, while the two menu items are toggled in
     * opposite directions, so exactly one of edit and save is visible.
     */
    override fun applyEditMode(isInEditMode: Boolean) {
        requireBinding().wheelchairOptionSpinner.isEnabled = isInEditMode
        requireBinding().hearingImpairedSwitch.isEnabled = isInEditMode
        requireBinding().visuallyImpairedSwitch.isEnabled = isInEditMode
        getBinding().root.menu.findItem(R.id.edit_mode).isVisible = isInEditMode.not()
        getBinding().root.menu.findItem(R.id.save_data).isVisible = isInEditMode
    }
}
