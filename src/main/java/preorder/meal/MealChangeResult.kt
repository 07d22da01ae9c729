/*
 * Models a failed meal change as Parcelable variants, each stating whether the failure is
 * recoverable.
 */
package preorder.meal

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface MealChangeResult : Parcelable {
    val isRecoverable: Boolean

    @Parcelize
    data class MealChangeError(
        val message: String,
        override val isRecoverable: Boolean
    ) : MealChangeResult

    /**
     * Carries no message, only the recoverability flag.
     */
    @Parcelize
    data class UnspecifiedError(override val isRecoverable: Boolean) : MealChangeResult
}
