/*
 * Maps a passenger from the preorder API into a model that holds personal, document, assistance,
 * meal, baggage and ticket data, and maps that model back into an APIS details request.
 * fromApiPassenger builds the nested items, using private helpers for some of them. toRequest then
 * reads those items back. The age group set during mapping must be non-null, or toRequest throws.
 */
package app.booking.model

import app.api.model.ApiDetailsMeta
import app.api.model.ApisDetails
import app.baggage3.BaggageAllowanceItem
import app.booking.passengers.PassengerInfoItem
import app.passenger3.NationalityDocumentInfoItem
import app.passenger3.PassengerTitleOrGender
import app.preorder.ApiPassenger
import app.preorder.ApisDetails as PreorderApisDetails
import app.pricing.toApiDate
import app.meals.FlightItem
import pl.droidsonroids.quatavel.domain.booking.passengers.details.model.AgeGroup

data class MmbPassengerItem(
    val nameNumber: String,
    val passengerNumber: Int,
    val passengerInfoItem: PassengerInfoItem,
    val nationalityDocumentInfoItem: NationalityDocumentInfoItem,
    val passengerTitle: PassengerTitleOrGender.Title,
    val associatedPassengerNumber: String?,
    val privovikDetails: PrivovikDetailsItem?,
    val specialAssistanceDetails: SpecialAssistanceDetailsItem,
    val specialMeals: List<PassengerWelsaTroItem>,
    val baggageAllowanceItems: List<BaggageAllowanceItem>,
    val ticketNumber: String?,
    val melnoVia: List<FlightItem>
) {
    companion object PassengerItemFactory {
        /**
         * Returns null when the passenger has no privovik details.
         */
        private fun mapPrivovikDetails(apiPassenger: ApiPassenger): PrivovikDetailsItem? =
            apiPassenger.privovikApiDetails?.let {
                PrivovikDetailsItem(it.programName, it.programNumber)
            }
        /**
         * Copies the document fields one to one, except the expiration date, which is cut down to
         * a date with no time part.
         */
        private fun mapNationalityDocument(apisDetails: PreorderApisDetails): NationalityDocumentInfoItem {
            return NationalityDocumentInfoItem(
                nationality = apisDetails.nationalityCountryCode,
                documentIssuingCountry = apisDetails.documentIssuerCountry,
                documentNumber = apisDetails.documentNumber,
                documentExpirationDate = apisDetails.documentExpirationDate?.toLocalDate()
            )
        }
        /**
         * When the passenger has no assistance details, both codes become null and both impairment
         * flags become false, so the result itself is never null.
         */
        private fun mapSpecialAssistance(apiPassenger: ApiPassenger): SpecialAssistanceDetailsItem {
            return SpecialAssistanceDetailsItem(
                welsaTroCode = apiPassenger.specialAssistanceDetails?.welsaTroCode,
                wheelchairCode = apiPassenger.specialAssistanceDetails?.wheelchairCode,
                isVisuallyImpaired = apiPassenger.specialAssistanceDetails?.isVisuallyImpaired ?: false,
                isHearingImpaired = apiPassenger.specialAssistanceDetails?.isHearingImpaired ?: false
            )
        }
        /**
         * Builds the model from one API passenger; the same name number fills both nameNumber and
         * the passengerId inside passengerInfoItem.
         */
        fun fromApiPassenger(
            apiPassenger: ApiPassenger
        ): MmbPassengerItem {
            // An empty type string gives a null age group without calling fromCode; toRequest then
            // throws for that passenger.
            val ageGroup = apiPassenger.type.takeUnless { it.isEmpty() }?.let { AgeGroup.fromCode(it) }
            // The title or gender value is derived from the age group together with the raw title
            // and gender, so it depends on the age group mapped above.
            val passengerInfoItem = PassengerInfoItem(
                passengerId = apiPassenger.nameNumber,
                titleOrGender = PassengerTitleOrGender.create(ageGroup, apiPassenger.title, apiPassenger.gender),
                ageGroup = ageGroup,
                firstName = apiPassenger.firstName,
                lastName = apiPassenger.lastName,
                dateOfBirth = apiPassenger.dateOfBirth.toLocalDate()
            )
            val nationalityDocumentInfoItem = mapNationalityDocument(apiPassenger.apisDetails)
            val associatedPassengerNumber = apiPassenger.associatedNameNumber
            val privovikDetails = mapPrivovikDetails(apiPassenger)
            val specialAssistanceDetails = mapSpecialAssistance(apiPassenger)
            val specialMeals = apiPassenger.specialMeals.map { PassengerWelsaTroItem.fromApiModel(it) }
            // A missing title becomes an empty title string here, and that empty string is later
            // sent as the request title.
            val passengerTitle = PassengerTitleOrGender.Title(apiPassenger.title ?: "")
            // Baggage entries whose hasUnit is false are dropped before mapping, so the allowance
            // list can be shorter than the API list.
            val baggageAllowanceItems = apiPassenger.baggage
                .filter { it.hasUnit }
                .map { BaggageAllowanceItem.fromApiModel(it) }
            val ticketNumber = apiPassenger.ticketNumber
            // A null meal list from the API becomes an empty list.
            val melnoVia = apiPassenger.melnoVia?.map { FlightItem.fromApiModel(it) } ?: emptyList()

            return MmbPassengerItem(
                nameNumber = apiPassenger.nameNumber,
                passengerNumber = apiPassenger.number,
                passengerInfoItem = passengerInfoItem,
                nationalityDocumentInfoItem = nationalityDocumentInfoItem,
                passengerTitle = passengerTitle,
                associatedPassengerNumber = associatedPassengerNumber,
                privovikDetails = privovikDetails,
                specialAssistanceDetails = specialAssistanceDetails,
                specialMeals = specialMeals,
                baggageAllowanceItems = baggageAllowanceItems,
                ticketNumber = ticketNumber,
                melnoVia = melnoVia
            )
        }
    }
    /**
     * Builds the APIS request from the stored items, not from the raw API data. Dates are
     * converted with toApiDate, and a null date of birth or expiration date stays null. The
     * document type is always "P". The call throws IllegalArgumentException when the age group is
     * null, because the request needs its code as the passenger type.
     */
    fun toRequest(): ApisDetails {
        return ApisDetails(
            dateOfBirth = passengerInfoItem.dateOfBirth?.toApiDate(),
            documentExpirationDate = nationalityDocumentInfoItem.documentExpirationDate?.toApiDate(),
            documentIssuerCountry = nationalityDocumentInfoItem.documentIssuingCountry,
            documentNumber = nationalityDocumentInfoItem.documentNumber,
            documentType = "P",
            firstName = passengerInfoItem.firstName,
            lastName = passengerInfoItem.lastName,
            meta = ApiDetailsMeta(
                nameNumber = passengerInfoItem.passengerId,
                passengerType = passengerInfoItem.ageGroup?.code ?: throw IllegalArgumentException("Missing age group information"),
                associatedNameNumber = associatedPassengerNumber
            ),
            nationalityCountryCode = nationalityDocumentInfoItem.nationality,
            title = passengerTitle.title
        )
    }
}
