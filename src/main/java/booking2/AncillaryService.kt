/*
 * Gson-mapped record of an ancillary service: its commercial name plus an optional EMD number and
 * total price.
 */
package booking2

import com.google.gson.annotations.SerializedName
import money.Money

data class AncillaryService(
    @SerializedName("commercial_name") val commercialName: String,
    @SerializedName("emd_number")    val emdNumber: String?,
    @SerializedName("total_ttl_price") val totalTtlPrice: Money?
)
