/*
 * Holds the selected payment type as a nullable string and makes it Parcelable by hand:
 * writeToParcel writes that single string, and the nested creator, exposed through the static
 * CREATOR field that Android looks up, reads it back in the same order.
 */
package booking.payment.state

import android.os.Parcel
import android.os.Parcelable

data class BookingPaymentInputState(val selectedPaymentType: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.selectedPaymentType)
    }

    class BookingPaymentInputStateCreator : Parcelable.Creator<BookingPaymentInputState> {
        override fun createFromParcel(parcel: Parcel): BookingPaymentInputState {
            return BookingPaymentInputState(parcel.readString())
        }

        override fun newArray(size: Int): Array<BookingPaymentInputState?> {
            return arrayOfNulls<BookingPaymentInputState>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookingPaymentInputState> = BookingPaymentInputStateCreator()
    }
}
