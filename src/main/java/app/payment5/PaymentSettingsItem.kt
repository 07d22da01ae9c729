/*
 * Carries payment settings from the API across Parcel boundaries. fromApiResponse builds it, and
 * writeToParcel and the creator must agree exactly on field order. Each list is written as a size
 * followed by its elements.
 */
package app.payment5

import android.os.Parcel
import android.os.Parcelable
import app.payment4.PaymentSettingsApiResponse

data class PaymentSettingsItem(
    val paymentUniqueIdentifier: String?,
    val paymentGatewayInitPaymentUrl: String,
    val availableCardBinRanges: List<CardNumberBinRange>,
    val formsOfPayment: List<FormOfPayment>,
    val availableCardIssuers: List<CardBrand>,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order is identifier, URL, BIN ranges, forms of payment, then issuers, and
     * createFromParcel reads in that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(paymentUniqueIdentifier)
        dest.writeString(paymentGatewayInitPaymentUrl)
        // The count tells the reader how many elements follow. For example, two ranges write 2 and
        // then four ints.
        dest.writeInt(availableCardBinRanges.size)
        availableCardBinRanges.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(formsOfPayment.size)
        formsOfPayment.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(availableCardIssuers.size)
        availableCardIssuers.forEach {
            dest.writeString(it.name)
        }
    }

    class PaymentSettingsItemCreator : Parcelable.Creator<PaymentSettingsItem> {
        /**
         * Named arguments still evaluate in source order, so the reads follow the write order.
         */
        override fun createFromParcel(parcel: Parcel) = PaymentSettingsItem(
            paymentUniqueIdentifier = parcel.readString(),
            paymentGatewayInitPaymentUrl = parcel.readString()!!,
            availableCardBinRanges = List(parcel.readInt()) {
                // Each element creator consumes exactly the fields its writeToParcel produced,
                // which leaves the parcel positioned at the next count.
                CardNumberBinRange.CREATOR.createFromParcel(parcel)
            },
            formsOfPayment = List(parcel.readInt()) {
                FormOfPayment.CREATOR.createFromParcel(parcel)
            },
            availableCardIssuers = List(parcel.readInt()) {
                CardBrand.valueOf(parcel.readString()!!)
            }
        )

        override fun newArray(size: Int): Array<PaymentSettingsItem?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Issuers and forms of payment pass through the mappers, so any with unknown codes are
         * left out.
         */
        fun fromApiResponse(paymentSettingsApiResponse: PaymentSettingsApiResponse) = PaymentSettingsItem(
            paymentUniqueIdentifier = paymentSettingsApiResponse.paymentUniqueIdentifier,
            paymentGatewayInitPaymentUrl = paymentSettingsApiResponse.paymentGatewayInitPaymentUrl,
            availableCardBinRanges = paymentSettingsApiResponse.availableCardNumberBinRanges.map { CardNumberBinRange(min = it.min, max = it.max) },
            formsOfPayment = paymentSettingsApiResponse.availableFormsOfPayments.toFormsOfPayment(),
            availableCardIssuers = paymentSettingsApiResponse.availableCardIssuers.toCardIssuers(),
        )

        @JvmField val CREATOR = PaymentSettingsItemCreator()
    }
}
