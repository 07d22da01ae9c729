/*
 * Pairs a payment method with its allowed currency codes and makes it Parcelable, sending the
 * method as its enum constant name and the currencies as a string list.
 */
package app.payment5

import android.os.Parcel
import android.os.Parcelable

data class FormOfPayment (
    val paymentType: PaymentMethod,
    val allowedCurrencies: List<String>,
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(paymentType.name)
        dest.writeStringList(allowedCurrencies)
    }

    class FormOfPaymentCreator : Parcelable.Creator<FormOfPayment> {
        /**
         * Reads in the same order writeToParcel writes. valueOf throws IllegalArgumentException if
         * the name matches no PaymentMethod constant.
         */
        override fun createFromParcel(parcel: Parcel) = FormOfPayment(
            paymentType = PaymentMethod.valueOf(parcel.readString()!!),
            allowedCurrencies = parcel.createStringArrayList()!!,
        )

        override fun newArray(size: Int): Array<FormOfPayment?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR = FormOfPaymentCreator()
    }
}
