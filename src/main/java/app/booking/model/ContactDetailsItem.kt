/*
 * Carries a booking's email and its phones keyed by use type, builds them from the API model and
 * converts them to the email request model. It is also Parcelable. writeToParcel and
 * createFromParcel must keep the same field order, or reading mixes up the email, the count and
 * the entries.
 */
package app.booking.model

import android.os.Parcel
import android.os.Parcelable
import api.contact.ApiContactDetails
import app.contact.EmailDetails
import app.flight.PhoneNumberItem

data class ContactDetailsItem(
    val email: String?,
    val phones: Map<String, PhoneNumberItem>
) : Parcelable {
    fun toApiModel(shouldNotify: Boolean): EmailDetails {
        // isNew receives the flag as the text true or false.
        return EmailDetails(
            email = email,
            isNew = "$shouldNotify"
        )
    }

    fun hasContactInfo(): Boolean {
        // Needs both an email and at least one phone; either one alone gives false.
        return email != null && phones.isNotEmpty()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "ContactDetailsItem(email=$email, phones=$phones)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(email)

            // The entry count goes first so the reader knows how many key and phone pairs follow.
            writeInt(phones.size)
            phones.forEach { (key, value) ->
                writeString(key)
                value.writeToParcel(this, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ContactDetailsItem> {

        private fun isNumeric(string: String?): Boolean {

            // Surrounding spaces are trimmed, but "12 34" or a number beyond the Long range gives
            // false.
            return string?.trim()?.toLongOrNull() != null
        }

        override fun createFromParcel(parcel: Parcel): ContactDetailsItem {
            with(parcel) {
                // Reads the email, the count, then each key and phone in write order; a null key
                // throws.
                return ContactDetailsItem(
                    readString(),
                    (0 until readInt()).associate { readString()!! to
                        PhoneNumberItem.CREATOR.createFromParcel(parcel) })
            }
        }

        override fun newArray(size: Int): Array<ContactDetailsItem?> {
            return arrayOfNulls(size)
        }

        fun fromApi(apiContactDetails: ApiContactDetails): ContactDetailsItem {
            // Phones without a country or with a non-numeric number are dropped. Phones sharing a
            // use type, including those with none, collapse to the last one.
            return ContactDetailsItem(
                email = apiContactDetails.email,
                phones = apiContactDetails.phones?.filter { it.country != null && isNumeric(it.number) }
                    ?.associateBy({ phoneNumberApi -> phoneNumberApi.useType.orEmpty() }, { phoneNumberApi ->
                        PhoneNumberItem.fromApi(phoneNumberApi)
                    }) ?: emptyMap()
            )
        }
    }
}
