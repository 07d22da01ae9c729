/*
 * Carries card and billing details for starting a gateway payment, built from a card form's output
 * plus an email. It implements Parcelable by hand, so writeToParcel and CREATOR must write and
 * read the same fourteen fields in the same order. toPaymentRequest splits the fields into card
 * data and address data for the API request.
 */
package payment.model

import android.os.Parcel
import android.os.Parcelable
import app.payment3.CardPaymentFormOutput
import app.payment5.CardBrand
import payment.AddressData
import payment.CreditCardData
import payment.PaymentGatewayInitApiRequest
import payment.card.formatTwoDigits

data class PaymentGatewayInitRequest(
    val cardNumber: String,
    val cvc: String?,
    val cardIssuer: CardBrand,
    val cardExpirationMonth: Int,
    val cardExpirationYear: Int,
    val cardholderFirstName: String,
    val cardholderLastName: String,
    val email: String,
    val address: String,
    val city: String,
    val zip: String,
    val countryCode: String,
    val phoneNumber: String,
    val state: String? = null

) : Parcelable {

    /**
     * This order is the parcel layout that createFromParcel reads back. cvc and state may be
     * written as null, and the card brand is stored by its enum name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cardNumber)
        dest.writeString(cvc)
        dest.writeString(cardIssuer.name)
        dest.writeInt(cardExpirationMonth)
        dest.writeInt(cardExpirationYear)
        dest.writeString(cardholderFirstName)
        dest.writeString(cardholderLastName)
        dest.writeString(email)
        dest.writeString(address)
        dest.writeString(city)
        dest.writeString(zip)
        dest.writeString(countryCode)
        dest.writeString(phoneNumber)
        dest.writeString(state)
    }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentGatewayInitRequest> =
            object : Parcelable.Creator<PaymentGatewayInitRequest> {
                // Reads values back in write order. Every string except cvc and state is
                // non-null-asserted, so a missing value throws a NullPointerException.
                // CardBrand.valueOf throws IllegalArgumentException for a name that matches no
                // constant.
                override fun createFromParcel(parcel: Parcel): PaymentGatewayInitRequest {
                    return PaymentGatewayInitRequest(
                        parcel.readString()!!,
                        parcel.readString(),
                        CardBrand.valueOf(parcel.readString()!!),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<PaymentGatewayInitRequest?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * The expiration date is split through its monthValue and year accessors. State is not
         * taken from the form and stays at its null default.
         */
        fun fromCardPaymentFormOutput(
            cardPaymentFormOutput: CardPaymentFormOutput,
            email: String
        ): PaymentGatewayInitRequest {
            return PaymentGatewayInitRequest(
                cardNumber = cardPaymentFormOutput.cardNumber,
                cvc = cardPaymentFormOutput.cardVerificationNumber,
                cardIssuer = cardPaymentFormOutput.cardIssuer,
                cardExpirationMonth = cardPaymentFormOutput.cardExpirationDate.monthValue,
                cardExpirationYear = cardPaymentFormOutput.cardExpirationDate.year,
                cardholderFirstName = cardPaymentFormOutput.firstName,
                cardholderLastName = cardPaymentFormOutput.lastName,
                email = email,
                address = cardPaymentFormOutput.street,
                city = cardPaymentFormOutput.city,
                zip = cardPaymentFormOutput.postalCode,
                countryCode = cardPaymentFormOutput.countryIsoCode,
                phoneNumber = cardPaymentFormOutput.phoneNumber
            )
        }
    }

    /**
     * The month goes through formatTwoDigits while the year is sent as plain toString, so year
     * 2027 becomes "2027". The brand is sent as its code rather than the enum name that the parcel
     * uses.
     */
    fun toPaymentRequest(): PaymentGatewayInitApiRequest {
        return PaymentGatewayInitApiRequest(
            creditCardData = CreditCardData(
                cardNumber,
                cvc,
                cardIssuer.code,
                cardExpirationMonth.formatTwoDigits(),
                cardExpirationYear.toString(),
                cardholderFirstName,
                cardholderLastName
            ),
            addressData = AddressData(
                email,
                address,
                city,
                zip,
                countryCode,
                phoneNumber,
                state
            )
        )
    }
}
