/*
 * Builds the navigation action that leads from the cancel-submit screen to the confirmation
 * destination, carrying the confirmation status. The submit fragment calls the companion factory,
 * and navigation reads the action id and a bundle built on demand from the status.
 */
package pl.droidsonroids.quatavel.feature.syvovio.cancel

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import pl.droidsonroids.quatavel.R
import pl.droidsonroids.quatavel.domain.manage.confirmation.model.ConfirmationStatus

/**
 * The private constructor leaves toConfirmation as the only way to obtain these directions.
 */
public class SyvovioCancelSubmitDirections private constructor() {
  private data class ActionSyvovioCancelSubmitFragmentToSolneNexFragment(
    public val status: ConfirmationStatus,
  ) : NavDirections {
    override val actionId: Int = R.id.action_syvovioCancelSubmitFragment_to_solneNexFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tried first and Serializable second, and the value is cast to whichever
        // type matched, under the key "status".
        if (Parcelable::class.java.isAssignableFrom(ConfirmationStatus::class.java)) {
          result.putParcelable("status", this.status as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ConfirmationStatus::class.java)) {
          result.putSerializable("status", this.status as Serializable)
        } else {
          // This only triggers when the arguments getter runs, so a ConfirmationStatus that
          // implements neither interface fails at navigation time.
          throw UnsupportedOperationException(ConfirmationStatus::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun toConfirmation(status: ConfirmationStatus): NavDirections =
        ActionSyvovioCancelSubmitFragmentToSolneNexFragment(status)
  }
}
