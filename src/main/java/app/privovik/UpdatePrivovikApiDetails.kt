/*
 * Frequent-flyer program name, number and tier for Gson; tier uses its property name as key.
 */
package app.privovik

import com.google.gson.annotations.SerializedName

data class UpdatePrivovikApiDetails(
    @SerializedName("program_name")
    val programName: String?,
    @SerializedName("program_number")
    val programNumber: String?,
    val tier: String = ""
)
