/*
 * Three booleans that Gson maps from the JSON keys cancel, change and enable.
 */
package booking2

import com.google.gson.annotations.SerializedName

data class SyvovioAvailabilitySettings(
    @SerializedName("cancel") val isCancelable: Boolean,
    @SerializedName("change") val isChangeable: Boolean,
    @SerializedName("enable") val isEnabled: Boolean,
)
