/*
 * Passenger categories; Gson maps short JSON codes such as adt to these constants.
 */
package booking2

import com.google.gson.annotations.SerializedName

enum class PassengerType {
    @SerializedName("adt") Adult,
    @SerializedName("tnn") Teen,
    @SerializedName("chd") Child,
    @SerializedName("inf") Infant
}
