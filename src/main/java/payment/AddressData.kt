/*
 * Holds an address with email and phone; Gson reads and writes phoneNumber under the key
 * phone_number, and state defaults to null.
 */
package payment

import com.google.gson.annotations.SerializedName

data class AddressData constructor(
    val email: String,
    val address: String,
    val city: String,
    val zip: String,
    val country: String,
    @SerializedName("phone_number") val phoneNumber: String,
    val state: String? = null,
)
