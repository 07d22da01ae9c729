/*
 * Holds the immutable state of the trips screen and its add-booking form, and copies it to and
 * from a Parcel by hand. writeToParcel and CREATOR.createFromParcel must handle the same fields in
 * exactly the same order, because a Parcel has no field names and each read simply takes the next
 * value. Booleans travel as 1/0 ints, enums as their names, the trip list as a count followed by
 * that many Trip records, and each nullable enum or Trip as a 0/1 presence flag before its value.
 * EMPTY is the starting state before any data arrives.
 */
package app.trips.validation

import android.os.Parcel
import android.os.Parcelable
import app.trips.model.Trip

data class TripsViewState(
    val isUserLoggedIn: Boolean,
    val trips: List<Trip>,
    val isPnrErrorVisible: Boolean,
    val isLastNameErrorVisible: Boolean,
    val isUnspecifiedErrorPopUpVisible: Boolean,
    val addBookingButtonState: LoadingState,
    val addBookingPnr: String,
    val addBookingLastName: String,
    val addBookingError: ValidationError?,
    val isAddBookingFormEnabled: Boolean,
    val isTripAddBottomSheetVisible: Boolean,
    val tripPendingRemoval: Trip?,
    val scrollTargetPnr: String?,
    val isPageLoaderVisible: Boolean = false,
    val isRefreshingFromPull: Boolean = false,
    val mmbState: ContactDetailsStatus?,
) : Parcelable {

    override fun describeContents(): Int = 0

    // isPageLoaderVisible and isRefreshingFromPull are not parceled; they are restored as false.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Any non-zero int reads back as true, so the 1/0 encoding round-trips.
        dest.writeInt(if (isUserLoggedIn) 1 else 0)
        // The count goes first so the reader knows how many Trip records follow; for 2 trips it
        // writes 2, then two Trip payloads.
        dest.writeInt(trips.size)
        trips.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(if (isPnrErrorVisible) 1 else 0)
        dest.writeInt(if (isLastNameErrorVisible) 1 else 0)
        dest.writeInt(if (isUnspecifiedErrorPopUpVisible) 1 else 0)
        // Enums are stored by name, and valueOf on the read side throws if the name matches no
        // constant.
        dest.writeString(addBookingButtonState.name)
        dest.writeString(addBookingPnr)
        dest.writeString(addBookingLastName)
        // A 0 flag alone means null with no string after it; 1 means a name string follows.
        if (addBookingError == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(addBookingError.name)
        }
        dest.writeInt(if (isAddBookingFormEnabled) 1 else 0)
        dest.writeInt(if (isTripAddBottomSheetVisible) 1 else 0)
        // Same flag scheme as addBookingError, but a full Trip payload follows the 1.
        if (tripPendingRemoval == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            tripPendingRemoval.writeToParcel(dest, flags)
        }
        // writeString accepts null directly, so this nullable field needs no presence flag.
        dest.writeString(scrollTargetPnr)
        if (mmbState == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(mmbState.name)
        }
    }

    companion object {
        /**
         * The form starts enabled while its button starts Disabled, and all errors are hidden.
         */
        val EMPTY = TripsViewState(
            isUserLoggedIn = false,
            trips = emptyList(),
            isPnrErrorVisible = false,
            isLastNameErrorVisible = false,
            isUnspecifiedErrorPopUpVisible = false,
            addBookingButtonState = LoadingState.Disabled,
            addBookingPnr = "",
            addBookingLastName = "",
            addBookingError = null,
            isAddBookingFormEnabled = true,
            isTripAddBottomSheetVisible = false,
            tripPendingRemoval = null,
            scrollTargetPnr = null,
            isPageLoaderVisible = false,
            isRefreshingFromPull = false,
            mmbState = null,
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<TripsViewState> {
            override fun createFromParcel(parcel: Parcel): TripsViewState {
                val isUserLoggedIn = parcel.readInt() != 0
                val tripCount = parcel.readInt()
                // Capacity is sized from the written count so the list does not grow while
                // reading.
                val trips = ArrayList<Trip>(tripCount)
                repeat(tripCount) {
                    trips.add(Trip.CREATOR.createFromParcel(parcel))
                }
                val isPnrErrorVisible = parcel.readInt() != 0
                val isLastNameErrorVisible = parcel.readInt() != 0
                val isUnspecifiedErrorPopUpVisible = parcel.readInt() != 0
                // The non-null assertion holds because these three strings were written from
                // non-null properties.
                val addBookingButtonState = LoadingState.valueOf(parcel.readString()!!)
                val addBookingPnr = parcel.readString()!!
                val addBookingLastName = parcel.readString()!!
                // The string is read only when the flag is 1, matching the write side; reading it
                // unconditionally would shift every later field.
                val addBookingError = if (parcel.readInt() == 0) null else ValidationError.valueOf(parcel.readString()!!)
                val isAddBookingFormEnabled = parcel.readInt() != 0
                val isTripAddBottomSheetVisible = parcel.readInt() != 0
                val tripPendingRemoval = if (parcel.readInt() == 0) null else Trip.CREATOR.createFromParcel(parcel)
                // Read without !! because null was written as-is.
                val scrollTargetPnr = parcel.readString()
                val mmbState = if (parcel.readInt() == 0) null else ContactDetailsStatus.valueOf(parcel.readString()!!)

                return TripsViewState(
                    isUserLoggedIn = isUserLoggedIn,
                    trips = trips,
                    isPnrErrorVisible = isPnrErrorVisible,
                    isLastNameErrorVisible = isLastNameErrorVisible,
                    isUnspecifiedErrorPopUpVisible = isUnspecifiedErrorPopUpVisible,
                    addBookingButtonState = addBookingButtonState,
                    addBookingPnr = addBookingPnr,
                    addBookingLastName = addBookingLastName,
                    addBookingError = addBookingError,
                    isAddBookingFormEnabled = isAddBookingFormEnabled,
                    isTripAddBottomSheetVisible = isTripAddBottomSheetVisible,
                    tripPendingRemoval = tripPendingRemoval,
                    scrollTargetPnr = scrollTargetPnr,
                    mmbState = mmbState,
                )
            }

            // Used by the framework to build typed arrays of this class.
            override fun newArray(size: Int): Array<TripsViewState?> = arrayOfNulls(size)
        }
    }
}
