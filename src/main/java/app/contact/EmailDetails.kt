/*
 * Gson-mapped email entry; the JSON key is_new fills isNew as a string.
 */
package app.contact

import com.google.gson.annotations.SerializedName

data class EmailDetails(
    val email: String?,
    @SerializedName("is_new")
    val isNew: String
)
