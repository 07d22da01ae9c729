/*
 * Groups a record's customer info, itinerary info and itinerary reference, each mapped by Gson
 * from its snake_case key.
 */
package app.preorder

import api.contact.CustomerInfo
import booking2.ItineraryInfo
import booking2.ItineraryReference
import com.google.gson.annotations.SerializedName

data class PassengerNameRecord(
    @SerializedName("customer_info") val customerInfo: CustomerInfo,
    @SerializedName("itinerary_info") val itineraryInfo: ItineraryInfo,
    @SerializedName("itinerary_ref") val itineraryReference: ItineraryReference
)
