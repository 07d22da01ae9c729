/*
 * Phone number editing screen for the contact details flow, built on the shared
 * PhoneNumberFragment base. It reads an optional number id from its navigation arguments and
 * prefills the phone input from the matching entry in the activity-scoped contact details form. It
 * writes each phone item that the country form emits back into that same form under the id.
 * Because the contact view model is activity-scoped, edits stay available after this screen
 * closes. The navDirections it supplies lead to the country code search dialog.
 */
package pl.droidsonroids.quatavel.feature.mmb.contactdetails

import android.os.Bundle
import android.view.View
import androidx.navigation.NavDirections
import androidx.navigation.fragment.navArgs
import app.booking.model.ContactDetailsItem
import app.flight.PhoneNumberItem
import app.mmb.contactdetails.MmbContactDetailsPhoneFragmentArgs
import app.mmb.contactdetails.MmbContactDetailsViewModel
import app.phonenumber.PhoneInputViewModel
import app.phonenumber.PhoneNumberFormViewModel
import app.phonenumber.PhoneNumberFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named

class MmbContactDetailsPhoneFragment : PhoneNumberFragment() {

    private val phoneArgs: MmbContactDetailsPhoneFragmentArgs by navArgs()

    private val phoneNumberViewModel: MmbContactDetailsViewModel by activityViewModel()

    override val countryViewModel: PhoneNumberFormViewModel by viewModel(
        qualifier = TypeQualifier(MmbContactDetailsPhoneFragment::class)
    )

    /**
     * The qualifier is the two fragment class names joined together, so it selects its own binding
     * separate from the country view model's type qualifier.
     */
    override val phoneViewModel: PhoneInputViewModel by viewModel(
        qualifier = named(MmbContactDetailsFragment::class.qualifiedName + MmbContactDetailsPhoneFragment::class.qualifiedName)
    )

    override val navDirections: NavDirections =
        MmbPassengerPhoneFragmentDirections.createSearchAction()

    private fun onContactsUpdate(contactDetails: ContactDetailsItem) {
        // When the id matches no stored phone, the input is left as it is and nothing is
        // prefilled.
        val phoneNumberItem = contactDetails.phones[phoneArgs.numberId] ?: return
        phoneViewModel.onNumberTypeSelect(phoneNumberItem.numberType)
        phoneViewModel.submitPhone(phoneNumberItem.countryCode, phoneNumberItem.nationalNumber)
    }


    private fun onPhoneNumberItemUpdate(phoneNumberItem: PhoneNumberItem) {
        // Without a number id the item is stored as a new phone number
        val id = phoneArgs.numberId ?: "NEW_PHONE_NUMBER_ID"
        phoneNumberViewModel.updatePhoneNumber(id, phoneNumberItem)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        phoneNumberViewModel.formState.observe(viewLifecycleOwner, ::onContactsUpdate)
        countryViewModel.phoneNumberItem.observe(viewLifecycleOwner, ::onPhoneNumberItemUpdate)
    }
}
