package app.flight

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The saved state of a country search: the typed query and the chosen country (null when none).
 */
@Parcelize
data class PassengerFormState(
    val searchQuery: String,
    val countryCode: String?
) : Parcelable
