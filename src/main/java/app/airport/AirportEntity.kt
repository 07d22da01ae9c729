package app.airport

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room assigns id when it is left at 0; airport_names rows link to this table by iataCode.
 */
@Entity(tableName = "airports")
internal data class AirportEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val iataCode: String,
    val countryCode: String,
    val currencyCode: String,
    val timeZoneId: String,
    val isApisRequired: Boolean,
    val isInsuranceEnabled: Boolean,
    val isCarsEnabled: Boolean,
    val latitude: Double?,
    val longitude: Double?
)
