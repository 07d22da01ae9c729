/*
 * Gson-mapped phone entry with all fields nullable; the JSON key use_type fills useType, and the
 * others map by property name.
 */
package app.contact

import api.contact.PhoneMeta
import com.google.gson.annotations.SerializedName

data class ApiPhoneDetails(
    val country: String?,
    val meta: PhoneMeta?,
    val number: String?,
    @SerializedName("use_type")
    val useType: String?
)
