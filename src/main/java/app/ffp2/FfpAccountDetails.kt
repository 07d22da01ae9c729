/*
 * Holds one frequent-flyer member's tier, names, balances and optional miles and points expiry
 * details.
 */
package app.ffp2

import app.booking.BookingDetailsResult

data class FfpAccountDetails(
    val tier: LoyaltyTier,
    val memberId: String,
    val firstName: String,
    val lastName: String,
    val title: String,
    val milesBalance: Long,
    val pointsBalance: Long,
    val milesExpiration: BookingDetailsResult?,
    val loyaltyPointsExpiration: BookingDetailsResult?
) {
    /**
     * Returns firstName unchanged, with no fallback.
     */
    val givenName: String
        get() = firstName
}
