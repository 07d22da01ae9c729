package app.airport

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Name rows are linked to their airport by iata_code only; there is no foreign key. The unique
 * index allows at most one name per airport and language.
 */
@Entity(
    tableName = "AirportNameEntity",
    indices = [
        Index("iata_code", "language_code", unique = true),
        Index("name"),
        Index("searchable"),
    ]
)
data class AirportNameEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val airportNameId: Long = 0,
    @ColumnInfo(name = "iata_code")
    val iataCode: String,
    @ColumnInfo(name = "language_code")
    val languageCode: String,
    val name: String,
    val city: String?,
    @ColumnInfo(name = "image_url")
    val imageUrl: String?,
    val searchable: Boolean?
)
