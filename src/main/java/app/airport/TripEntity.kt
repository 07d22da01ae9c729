/*
 * Room entity for the TripEntity table created by the 11 to 12 migration, keyed by segment_id,
 * leg_id and pnr together, with pnr indexed.
 */
package app.airport

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import java.time.ZonedDateTime

@Entity(
    tableName = "TripEntity",
    primaryKeys = ["segment_id", "leg_id", "pnr"],
    indices = [Index("pnr")]
)
data class TripEntity(
    @ColumnInfo(name = "segment_id") val segmentId: Int,
    @ColumnInfo(name = "leg_id") val legId: Int,
    val pnr: String,
    @ColumnInfo(name = "destination") val destinationIataCode: String,
    @ColumnInfo(name = "origin") val originIataCode: String,
    @ColumnInfo(name = "arrival_time") val arrivalTime: ZonedDateTime,
    @ColumnInfo(name = "departure_time") val departureTime: ZonedDateTime
)
