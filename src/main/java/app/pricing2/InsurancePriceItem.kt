/*
 * Parcelable holder for an insurance total, kept in whole cents.
 */
package app.pricing2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InsurancePriceItem(

    val totalCents: Int

) : Parcelable
