package app.airport

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Entity holding the customer's FFP relationship details.
 */
@Entity(
    tableName = "FFPRelationshipEntity",
    indices = [Index(value = arrayOf("member_id"), unique = true)]
)
/**
 * Only memberId is required, and the default id 0 lets Room assign the key on insert.
 */
data class FFPRelationshipEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    @ColumnInfo(name = "member_id")
    val memberId: String,
    val title: String?,
    @ColumnInfo(name = "first_name")
    val firstName: String?,
    @ColumnInfo(name = "last_name")
    val lastName: String?,
    @ColumnInfo(name = "date_of_birth")
    val dateOfBirth: String?,
    @ColumnInfo(name = "pax_type")
    val paxType: String?,
    val gender: String?
)
