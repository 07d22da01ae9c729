/*
 * Parcelable snapshot of the phone form's output and default country ISO code.
 */
package app.phonenumber

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import phone.PhoneNumberFormOutput

@Parcelize
data class PhoneNumberViewState(
    val formOutput: PhoneNumberFormOutput?,
    val defaultCountryIsoCode: String?
) : Parcelable
