/*
 * Gson model pairing a name_number key with an optional tier string.
 */
package app.seatmap

import com.google.gson.annotations.SerializedName

data class FareApiQualifier(
    @SerializedName("name_number") val nameNumber: String,
    val tier: String?
)
