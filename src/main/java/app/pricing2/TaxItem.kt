/*
 * Parcelable tax entry: a tax code and its amount in cents.
 */
package app.pricing2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TaxItem(

    val code: String,
    val cents: Int

) : Parcelable
