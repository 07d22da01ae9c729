/*
 * Holds a program's number and name, both non-null strings.
 */
package app.preorder

import com.google.gson.annotations.SerializedName

data class PrivovikApiDetails(
    @SerializedName("program_number") val programNumber: String,
    @SerializedName("program_name") val programName: String
)
