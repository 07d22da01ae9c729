/*
 * Converts an account entity into FfpAccountDetails, turning null names and title into empty
 * strings and any unknown tier label into BLUE.
 */
package app.ffp2

import app.airport.FFPAccountEntity
import app.booking.BookingDetailsFactory

internal fun FFPAccountEntity.toFfpAccountDetails(): FfpAccountDetails {
    return FfpAccountDetails(
        tier = LoyaltyTier.fromLabel(tier),
        memberId = memberId,
        firstName = firstName ?: "",
        lastName = lastName ?: "",
        title = title ?: "",
        milesBalance = milesBalance,
        pointsBalance = pointsBalance,
        milesExpiration = milesExpirationDate.takeIf { expiringMiles != null }?.let {
            // Reached only when the date is non-null and takeIf saw a non-null expiringMiles,
            // otherwise milesExpiration stays null.
            BookingDetailsFactory.create(expiringMiles!!, it)
        },
        loyaltyPointsExpiration = loyaltyPointsExpirationDate.takeIf { expiringLoyaltyPoints != null }?.let {
            // Same rule for loyalty points.
            BookingDetailsFactory.create(expiringLoyaltyPoints!!, it)
        }
    )
}
