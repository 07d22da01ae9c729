/*
 * Defines the Room table of airports, holding one row per IATA code with its country, currency,
 * time zone, feature flags and optional coordinates.
 */
package app.airport

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A second insert with the same iata_code breaks the unique index; what happens then depends on
 * the insert's conflict strategy.
 */
@Entity(
    tableName = "AirportEntity",
    indices = [Index(value = ["iata_code"], unique = true)]
)
data class AirportEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val airportId: Long = 0,
    @ColumnInfo(name = "iata_code")
    val iataCode: String,
    @ColumnInfo(name = "country_code")
    val countryCode: String,
    @ColumnInfo(name = "currency")
    val currencyCode: String,
    @ColumnInfo(name = "time_zone")
    val timeZoneId: String,
    @ColumnInfo(name = "apis_required")
    val isApisRequired: Boolean,
    @ColumnInfo(name = "insurance_enabled")
    val isInsuranceEnabled: Boolean,
    @ColumnInfo(name = "cars_enabled")
    val isCarsEnabled: Boolean,
    val latitude: Double?,
    val longitude: Double?
)
