package app.flight

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What finds a booking: its PNR (booking reference) and a passenger's last name.
 */
@Parcelize
data class MmbCredentialsItem(
    val pnr: String,
    val lastName: String,
) : Parcelable
