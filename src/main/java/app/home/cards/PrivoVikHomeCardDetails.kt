/*
 * Parcelable snapshot of a loyalty member's card: miles, member ID, loyalty points, tier, name
 * parts and two optional expiration results. Equality and hash cover all nine fields; the Parcel
 * layout is longs and strings followed by two serialized expirations, read back positionally by
 * PrivoVikHomeCardDetailsCreator.
 */
package app.home.cards

import android.os.Parcel
import android.os.Parcelable
import app.booking.BookingDetailsResult
import app.ffp2.LoyaltyTier

class PrivoVikHomeCardDetails(
    val miles: Long,
    val memberId: String,
    val loyaltyPoints: Long,
    val tier: LoyaltyTier,
    val title: String,
    val firstName: String,
    val lastName: String,
    val milesExpiration: BookingDetailsResult?,
    val loyaltyPointsExpiration: BookingDetailsResult?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrivoVikHomeCardDetails) return false
        // Longs compare by value and the rest through their own equals; the nullable expirations
        // count as equal when both are null.
        if (miles != other.miles) return false
        if (memberId != other.memberId) return false
        if (loyaltyPoints != other.loyaltyPoints) return false
        if (tier != other.tier) return false
        if (title != other.title) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (milesExpiration != other.milesExpiration) return false
        if (loyaltyPointsExpiration != other.loyaltyPointsExpiration) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash, so field order matters; null
        // expirations add 0.
        var result = miles.hashCode()
        result = 31 * result + memberId.hashCode()
        result = 31 * result + loyaltyPoints.hashCode()
        result = 31 * result + tier.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + (milesExpiration?.hashCode() ?: 0)
        result = 31 * result + (loyaltyPointsExpiration?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PrivoVikHomeCardDetails(miles=$miles, memberId=$memberId, loyaltyPoints=$loyaltyPoints, tier=$tier, title=$title, firstName=$firstName, lastName=$lastName, milesExpiration=$milesExpiration, loyaltyPointsExpiration=$loyaltyPointsExpiration)"
    }

    /**
     * Parcel fields are positional, so this write order must exactly match the reads in
     * PrivoVikHomeCardDetailsCreator, or later fields come back shifted.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(miles)
        dest.writeString(memberId)
        dest.writeLong(loyaltyPoints)
        // The tier travels as its enum constant name; valueOf on read throws
        // IllegalArgumentException if that name no longer exists, so renaming a LoyaltyTier
        // constant breaks reading any parcel written with the old name.
        dest.writeString(tier.name)
        dest.writeString(title)
        dest.writeString(firstName)
        dest.writeString(lastName)
        // writeSerializable accepts null, so absent expirations round-trip as null through the
        // casts in the creator.
        dest.writeSerializable(milesExpiration)
        dest.writeSerializable(loyaltyPointsExpiration)
    }

    class PrivoVikHomeCardDetailsCreator : Parcelable.Creator<PrivoVikHomeCardDetails> {

        override fun createFromParcel(source: Parcel): PrivoVikHomeCardDetails {
            // The four non-null strings use !!, so a null read throws NullPointerException instead
            // of building a partial object.
            return PrivoVikHomeCardDetails(
                source.readLong(),
                source.readString()!!,
                source.readLong(),
                LoyaltyTier.valueOf(source.readString()!!),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readSerializable() as BookingDetailsResult?,
                source.readSerializable() as BookingDetailsResult?,
            )
        }

        override fun newArray(size: Int): Array<PrivoVikHomeCardDetails?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrivoVikHomeCardDetails> = PrivoVikHomeCardDetailsCreator()

    }
}
