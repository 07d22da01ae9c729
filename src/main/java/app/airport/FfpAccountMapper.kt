/*
 * Converts one FfpAccountApiFfpAccount into an FFPAccountEntity and a list of
 * FFPRelationshipEntity rows, returned together in a BookingDetailsResult. Account fields are
 * copied one to one, except the expiry details, which are reduced to the earliest entry for each
 * point type. Each relationship becomes one entity, in input order.
 */
package app.airport

import app.result.BookingDetailsResult
import app.travel.model.DistanceUnit
import app.travel.model.FfpAccountApiFfpAccount

object FfpAccountMapper {

    fun toEntities(ffpAccount: FfpAccountApiFfpAccount): BookingDetailsResult {
        // Sized to the relationship count, so the loop below adds entries without the list
        // growing.
        val ffpRelationshipEntities: MutableList<FFPRelationshipEntity> =
            ArrayList(ffpAccount.relationships.size)
        // Picks the MILES entry with the smallest expiryDate, or null when there is none, which
        // leaves both miles expiry fields null; with two MILES entries, the earlier one supplies
        // both the date and the amount.
        val milesExpiration = ffpAccount.expiryDetails
            .filter { it.pointType == DistanceUnit.MILES }
            .minByOrNull { it.expiryDate }
        // Does the same for LTYPNT entries, which feed the loyalty points expiry fields.
        val pointsExpiration = ffpAccount.expiryDetails
            .filter { it.pointType == DistanceUnit.LTYPNT }
            .minByOrNull { it.expiryDate }
        // The account and each relationship get id 0; in the table, id is an autoincrement primary
        // key.
        val ffpAccountEntity = FFPAccountEntity(
            id = 0,
            memberId = ffpAccount.memberId,
            tier = ffpAccount.tier,
            title = ffpAccount.title,
            firstName = ffpAccount.firstName,
            lastName = ffpAccount.lastName,
            dateOfBirth = ffpAccount.dateOfBirth,
            gender = ffpAccount.gender,
            emailAddress = ffpAccount.email,
            phoneNumber = ffpAccount.phoneDetails.number,
            phoneNumberType = ffpAccount.phoneDetails.type,
            phoneNumberCallingCode = ffpAccount.phoneDetails.internationalCallingCode,
            milesBalance = ffpAccount.milesBalance,
            pointsBalance = ffpAccount.pointsBalance,
            milesExpirationDate = milesExpiration?.expiryDate,
            expiringMiles = milesExpiration?.pointAmount,
            loyaltyPointsExpirationDate = pointsExpiration?.expiryDate,
            expiringLoyaltyPoints = pointsExpiration?.pointAmount
        )

        for (ffpRelationship in ffpAccount.relationships) {
            ffpRelationshipEntities.add(
                FFPRelationshipEntity(
                    id = 0,
                    memberId = ffpRelationship.memberId,
                    title = ffpRelationship.title,
                    firstName = ffpRelationship.firstName,
                    lastName = ffpRelationship.lastName,
                    dateOfBirth = ffpRelationship.dateOfBirth,
                    paxType = ffpRelationship.paxType,
                    gender = ffpRelationship.gender
                )
            )
        }

        return BookingDetailsResult(
            account = ffpAccountEntity,
            relationships = ffpRelationshipEntities
        )
    }

}
