/*
 * Gson-mapped contact payload in which every field may be null and the primary-phone fields use
 * snake_case JSON keys.
 */
package api.contact

import com.google.gson.annotations.SerializedName

data class ApiContactDetails(
  val email: String?,
  val phones: List<ApiPhone>?,
  @SerializedName("primary_phone_country") val primaryPhoneCountry: String?,
  @SerializedName("primary_phone_number")val primaryPhoneNumber: String?,
)
