package app.flight

import android.os.Parcelable
import java.time.LocalDate
import kotlinx.parcelize.Parcelize

/**
 * The saved state of a date picker: the chosen date.
 */
@Parcelize
data class DateState(val date: LocalDate) : Parcelable
