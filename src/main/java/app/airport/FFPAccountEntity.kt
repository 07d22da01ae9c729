package app.airport

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.time.LocalDate

/**
 * Entity holding the customer's FFP account details.
 */
@Entity(
    tableName = "FFPAccountEntity",
    indices = [Index(value = arrayOf("member_id"), unique = true)]
)
/**
 * The unique member_id index allows one row per member, and id 0 lets Room assign the key. Only
 * member id and balances are required. The LocalDate fields are stored as text through
 * TravelConverters.
 */
data class FFPAccountEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    @ColumnInfo(name = "member_id")
    val memberId: String,
    val tier: String?,
    val title: String?,
    @ColumnInfo(name = "first_name")
    val firstName: String?,
    @ColumnInfo(name = "last_name")
    val lastName: String?,
    @ColumnInfo(name = "date_of_birth")
    val dateOfBirth: String?,
    val gender: String?,
    @ColumnInfo(name = "email")
    val emailAddress: String?,
    @ColumnInfo(name = "phone_number")
    val phoneNumber: String?,
    @ColumnInfo(name = "phone_number_type")
    val phoneNumberType: String?,
    @ColumnInfo(name = "phone_number_calling_code")
    val phoneNumberCallingCode: String?,
    @ColumnInfo(name = "miles_balance")
    val milesBalance: Long,
    @ColumnInfo(name = "points_balance")
    val pointsBalance: Long,
    @ColumnInfo(name = "miles_expiration_date")
    val milesExpirationDate: LocalDate?,
    @ColumnInfo(name = "expiring_miles")
    val expiringMiles: Long?,
    @ColumnInfo(name = "loyalty_points_expiration_date")
    val loyaltyPointsExpirationDate: LocalDate?,
    @ColumnInfo(name = "expiring_loyalty_points")
    val expiringLoyaltyPoints: Long?
)
