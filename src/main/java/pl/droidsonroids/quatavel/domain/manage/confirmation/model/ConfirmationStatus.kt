package pl.droidsonroids.quatavel.domain.manage.confirmation.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

// Outcome of a booking confirmation: either success or failure.

sealed interface ConfirmationStatus : Parcelable {
    /**
     * As a data object, it still compares equal after being restored from a parcel.
     */
    @Parcelize
    data object Success : ConfirmationStatus

    @Parcelize
    data object Failure : ConfirmationStatus
}
