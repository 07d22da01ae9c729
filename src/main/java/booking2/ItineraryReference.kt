package booking2

import com.google.gson.annotations.SerializedName

/**
 * The booking record's reference: the booking code (PNR) the passenger knows it by.
 */
data class ItineraryReference(
    @SerializedName("id") val referenceNumber: String,
)
