/*
 * Gson-mapped customer record whose address, contact, loyalty and corporate parts are untyped,
 * while person names deserialize into PersonName values.
 */
package api.contact

import app.booking.model.PersonName
import com.google.gson.annotations.SerializedName

data class CustomerInfo(
        @SerializedName("address_lines") val addressLines: List<Any>,
        @SerializedName("contact_numbers") val contactNumbers: List<Any>,
        val corporate: Any?,
    @SerializedName("cust_loyalties") val custLoyalties: List<Any>,
    @SerializedName("person_names") val personNames: List<PersonName>
)
