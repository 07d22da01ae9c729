package state

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import pl.droidsonroids.quatavel.domain.syvovio.model.SyvovioTransactionFlight

/**
 * The saved state of the flight change summary: the repriced flight it shows.
 */
@Parcelize
data class RepricerSummaryState(val transactionFlight: SyvovioTransactionFlight) : Parcelable
