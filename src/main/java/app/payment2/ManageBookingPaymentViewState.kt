/*
 * Hand-written Parcelable holding a payment configuration item and an enrollment state, compared
 * by value on both. writeToParcel and ViewStateCreator must stay in step: the item goes first,
 * written bare, then the state with its class name.
 */
package app.payment2

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import payment2.EnrollmentState
import pl.droidsonroids.quatavel.domain.manage.payment.ManageBookingPaymentConfigurationItem

class ManageBookingPaymentViewState(
    val configurationItem: ManageBookingPaymentConfigurationItem,
    val bookingStatus: EnrollmentState
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ManageBookingPaymentViewState) return false
        if (configurationItem != other.configurationItem) return false
        if (bookingStatus != other.bookingStatus) return false
        return true
    }

    override fun hashCode(): Int = 31 * configurationItem.hashCode() + bookingStatus.hashCode()

    override fun toString(): String =
        "ManageBookingPaymentViewState(configurationItem=$configurationItem, bookingStatus=$bookingStatus)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The item is written without a type header, so reading it back must use its own creator
        // rather than readParcelable.
        configurationItem.writeToParcel(dest, flags)
        dest.writeParcelable(bookingStatus, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ManageBookingPaymentViewState> = ViewStateCreator()
    }

    class ViewStateCreator : Parcelable.Creator<ManageBookingPaymentViewState> {
        override fun newArray(size: Int) = arrayOfNulls<ManageBookingPaymentViewState>(size)

        override fun createFromParcel(parcel: Parcel) = ManageBookingPaymentViewState(
            configurationItem = parcelableCreator<ManageBookingPaymentConfigurationItem>().createFromParcel(parcel),
            bookingStatus = parcel.readParcelable(ManageBookingPaymentViewState::class.java.classLoader)!!
        )
    }
}
