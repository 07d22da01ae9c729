package app.airport

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting an airport, or changing its iataCode, deletes or updates its name rows. The unique
 * index allows at most one name per airport and language.
 */
@Entity(
    tableName = "airport_names",
    foreignKeys = [ForeignKey(
        onDelete = ForeignKey.CASCADE,
        entity = AirportEntity::class,
        parentColumns = arrayOf("iataCode"),
        childColumns = arrayOf("iataCode"),
        onUpdate = ForeignKey.CASCADE
    )],
    indices = [Index("iataCode", "languageCode", unique = true)]
)
internal data class AirportNameEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val iataCode: String,
    val languageCode: String,
    val name: String,
    val city: String?,
    val imageUrl: String?,
    @ColumnInfo(defaultValue = "1")
    val searchable: Boolean?
)
