/*
 * Builds the navigation action that carries a chosen SyvovioTransactionFlight from the flight
 * select screen to the summary screen. The outer class has a private constructor and the action
 * class is private, so callers can only use the companion factory, which returns a plain
 * NavDirections. Each read of arguments packs the flight into a new Bundle under the key
 * "transactionFlight".
 */
package pl.droidsonroids.quatavel.feature.syvovio.change.flightselect

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import pl.droidsonroids.quatavel.R
import pl.droidsonroids.quatavel.domain.syvovio.model.SyvovioTransactionFlight

class SyvovioFlightSelectFragmentDirections private constructor() {

    private data class ActionSyvovioFlightSelectFragmentToSyvovioSummaryFragment(
        val transactionFlight: SyvovioTransactionFlight,
    ) : NavDirections {
        /**
         * Resource id of the action that the NavController follows.
         */
        override val actionId = R.id.action_syvovioFlightSelectFragment_to_syvovioSummaryFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The type is checked at run time. Parcelable is tried first, then Serializable,
                // so a type that implements both is stored as a Parcelable.
                if (Parcelable::class.java.isAssignableFrom(SyvovioTransactionFlight::class.java)) {
                    result.putParcelable("transactionFlight", this.transactionFlight as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SyvovioTransactionFlight::class.java)) {
                    result.putSerializable(
                        "transactionFlight",
                        this.transactionFlight as Serializable,
                    )
                } else {
                    // Reached only when the flight type implements neither interface, so reading
                    // the arguments fails instead of navigating without the flight.
                    throw UnsupportedOperationException(
                        SyvovioTransactionFlight::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
                return result
            }
    }

    companion object {
        fun actionToSyvovioSummary(transactionFlight: SyvovioTransactionFlight): NavDirections =
            ActionSyvovioFlightSelectFragmentToSyvovioSummaryFragment(transactionFlight)
    }
}
