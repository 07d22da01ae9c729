package app.cancel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The saved state of the cancellation step: whether the cancellation was already sent, so that
 * after a restart only its outcome is awaited.
 */
@Parcelize
data class CancelSubmitResult(val success: Boolean) : Parcelable
