/*
 * Gson-mapped phone entry whose country, number and use type may be null, while meta is declared
 * non-null.
 */
package api.contact

import com.google.gson.annotations.SerializedName

data class ApiPhone(
        val country: String?,
        val number: String?,
        @SerializedName("use_type") val useType: String?,
        val meta: PhoneMeta
)
