/*
 * Shows and edits contact details: an email field plus a list of phone numbers, backed by an
 * activity-scoped view model. onViewCreated registers LiveData observers for form state,
 * validation, loading, update success and expiry, so the view model drives what is shown.
 * applyEditMode enables or disables the fields and swaps the edit and save menu items. Saving
 * sends the typed email before requesting the update. Phone rows and the phone layout open another
 * screen, with or without the tapped number's id.
 */
package pl.droidsonroids.quatavel.feature.mmb.contactdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.di2.BookingNavigationDirections
import contactdetails.ContactDetailsUiItem
import contactdetails.PhoneNumberUiItem
import app.ui.binding2.MmbContactDetailsBinding
import app.mmb.edit.MmbEditFragment
import app.error3.ErrorDialogHost
import app.livedata.observeEvent
import app.mmb.contactdetails.MmbContactDetailsFragmentArgs
import app.mmb.contactdetails.MmbContactDetailsViewModel
import app.diagnostics.navigateDirectionIfPresent
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.validation.FormValidationState
import app.phonenumber2.PhoneNumberAdapter
import app.phonenumber2.setEnabledFocusable
import pl.droidsonroids.quatavel.booking.shared.R
import app.textinput.setValidationError

class MmbContactDetailsFragment : MmbEditFragment(), ErrorDialogHost {
    /**
     * Scoped to the activity, so its state outlives this fragment's view and is shared with other
     * fragments in that activity.
     */
    override val viewModel by activityViewModel<MmbContactDetailsViewModel>()

    private var _binding: MmbContactDetailsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding: MmbContactDetailsBinding
        get() = this._binding!!

    /**
     * Holds navigation arguments despite its name; only isForced is read.
     */
    private val contactDetailsViewModel: MmbContactDetailsFragmentArgs by navArgs()

    private fun navigateToMainMmbScreen() {
        with(findNavController()) {
            // The current screen is popped first, so the main screen is not stacked on top of this
            // expired one.
            popBackStack()
            navigate(BookingNavigationDirections.mmbMainAction())
        }
    }

    private fun submitCurrentEmail() {
        viewModel.updateEmail(binding.mmbContactDetailsEmailInputEditText.text.toString())
    }

    private fun submitEmail(email: String) {
        viewModel.updateEmail(email)
    }

    private fun onPhoneNumberClick(phoneNumber: PhoneNumberUiItem) {
        // The update flag is cleared before leaving for the phone screen.
        viewModel.resetFormUpdateFlag()
        val phoneNumberId = phoneNumber.id
        findNavController().navigateDirectionIfPresent(
                MmbContactDetailsFragmentDirections.createAction(phoneNumberId)
        )
    }

    private fun setContactDetails(contactDetails: ContactDetailsUiItem) {
        binding.mmbContactDetailsEmailInputEditText.setText(contactDetails.email)
        showLegCards(contactDetails.phoneNumbers)
    }

    private fun showLegCards(legCardList: List<PhoneNumberUiItem>) {
        // A new adapter is installed on every form update, and false keeps the existing views from
        // being removed and recycled.
        binding.mmbPhoneNumbersRecyclerView.swapAdapter(
                PhoneNumberAdapter(::onPhoneNumberClick).also { it.submitList(legCardList) },
                false
        )
    }

    private fun setValidationErrors(validationError: FormValidationState?) {
        // A null state clears both the email error and the phone layout error.
        binding.mmbContactDetailsEmailInputLayout.setValidationError(validationError?.emailValidationResult)
        binding.mmbContactDetailsPhoneNumberLayout.hasError = validationError?.optionalFlagState != null
    }

    private fun setupViews() {
        binding.mmbPhoneNumbersRecyclerView.layoutManager = LinearLayoutManager(context)
        viewModel.formUiState.observe(viewLifecycleOwner, ::setContactDetails)
        // Losing focus pushes the typed email, so the view model is updated without an explicit
        // save.
        binding.mmbContactDetailsEmailInputEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus.not()) submitCurrentEmail()
        }
    }

    private fun updateData() {
        // A successful update leaves edit mode.
        viewModel.setEditMode(false)
    }

    private fun observeRequiredText() {
        viewModel.isNotLoading.observe(viewLifecycleOwner) {
            binding.contactDetailsRequiredTextView.isVisible = it
        }
    }

    private fun observeUpdateData() {
        viewModel.updateSuccessEventLive.observeEvent(viewLifecycleOwner, ::updateData)
    }

    private fun observeNavigation() {
        viewModel.expiredEventLive.observeEvent(viewLifecycleOwner, ::navigateToMainMmbScreen)
    }

    private fun setupListeners() {
        binding.mmbContactDetailsPhoneNumberLayout.setOnClickListener {
            // No phone id is passed here, unlike a row tap.
            findNavController().navigateDirectionIfPresent(MmbContactDetailsFragmentDirections.createAction())
        }
        viewModel.hasNoPhoneNumbers.observe(viewLifecycleOwner) { hasNoPhoneNumbers ->
            binding.mmbContactDetailsPhoneNumberLayout.isVisible = hasNoPhoneNumbers
        }
    }

    private fun observeContactDetails() {
        viewModel.validation.observe(viewLifecycleOwner, ::setValidationErrors)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MmbContactDetailsBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // The binding is released here because the view it references is being destroyed.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeContactDetails()
        observeUpdateData()
        setupListeners()
        observeRequiredText()
        observeNavigation()
        // When forced, onBackPressed is called first and edit mode is then switched on, in that
        // order.
        if (contactDetailsViewModel.isForced) {
            viewModel.onBackPressed()
            viewModel.setEditMode(true)
        }
    }

    override fun saveChanges() {
        // The email is re-read from the field because focus may not have left it before saving.
        submitEmail(binding.mmbContactDetailsEmailInputEditText.text.toString())
        viewModel.submitUpdate()
    }

    override fun applyEditMode(isInEditMode: Boolean) {
        binding.mmbContactDetailsPhoneNumberLayout.isEnabled = isInEditMode
        binding.mmbContactDetailsEmailInputEditText.setEnabledFocusable(isInEditMode)
        // Reads the menu from the base class's binding, not this fragment's.
        with(getBinding().root.menu) {
            // Exactly one of the edit and save items is visible at a time, e.g. false shows edit
            // and hides save.
            findItem(R.id.edit_mode).isVisible = isInEditMode.not()
            findItem(R.id.save_data).isVisible = isInEditMode
        }

    }

    /**
     * Errors from the shared view model are the only source shown by the error dialog host.
     */
    override val errorSources get() = arrayOf(viewModel)
}
