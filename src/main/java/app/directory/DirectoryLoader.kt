/*
 * Builds the meal data for the current booking. It reads the booking, turns meal texts into the
 * display language and sorts them with a collator for the display locale. The preorderable meals
 * of each segment are built first, because each passenger's preordered meals are matched against
 * them by segment id and normalized title. The result holds the standard meals per segment, each
 * passenger's preordered meals, the preorderable meals per segment and, per passenger, which
 * segments have a booked service.
 */
package app.directory

import app.airport2.AirportRepository
import app.booking.model.MmbPassengerItem
import quatavel.booking.summary.GaldaNorRepository
import app.launcher.SuspendUseCase
import app.locale.LocaleStrings
import app.meals.PassengerPreselectedMeals
import app.meals.PassengerPreselectedSegmentMeal
import app.meals.MelnoVia
import app.meals.SegmentPreselectedMeal
import app.meals.StandardMealSegmentItem
import app.meals.StandardMealTexts
import booking2.FlightSegment
import java.text.Collator

class DirectoryLoader(
    private val entityNameResolver: LocaleStrings,
    private val airportRepository: AirportRepository,
    private val galdaNorRepository: GaldaNorRepository,
) : SuspendUseCase<MelnoVia>() {

    public override suspend fun execute(): MelnoVia {
        val appLocale = entityNameResolver.displayLocale
        // A locale-aware collator, so titles sort by the display locale's rules rather than by raw
        // character codes.
        val collator = Collator.getInstance(appLocale)
        val appLanguage = appLocale.language

        val pnr = galdaNorRepository.getToken(false)

        val passengers = pnr.passengers
        val segments = pnr.segments
        // Only segments with a non-empty meal list get a key, so a key's presence later means the
        // segment offers preorderable meals.
        val selectedSegmentMeals = segments.filterNot { it.melnoVia.isNullOrEmpty() }
        val preselectMealsMap = selectedSegmentMeals.associate { segment ->
            segment.id to segment.melnoVia.orEmpty().map { meal ->
                SegmentPreselectedMeal(
                    meal.getTextKey(),
                    meal.sabreCode,
                    meal.category,
                    meal.text.getValue(appLanguage),
                    meal.description.getValue(appLanguage),
                )
            }.sortedWith { a, b -> collator.compare(a.title, b.title) }
        }

        val segmentMealsMap: List<StandardMealSegmentItem> = segments.map { segment ->
            val id = segment.providerId
            // Falls back to the raw origin value when the repository returns null, so a segment is
            // never dropped for a missing airport.
            val source = airportRepository.loadAirport(segment.origin) ?: segment.origin
            val target = airportRepository.loadAirport(segment.destination) ?: segment.destination
            StandardMealSegmentItem(
                providerId = id,
                originCity = source,
                destinationCity = target,
                meals = segment.standardMeals.orEmpty().map { meal ->
                    StandardMealTexts(
                        meal.text.getValue(appLanguage),
                        meal.description.getValue(appLanguage),
                    )
                }.sortedWith { a, b -> collator.compare(a.displayTitle, b.displayTitle) }
            )
        }.filterNot { it.meals.isEmpty() }

        // Passengers without preordered meals produce no entry.
        val specialMealsMap: List<PassengerPreselectedMeals> = passengers
            .filterNot { it.melnoVia.isEmpty() }
            .map {
                PassengerPreselectedMeals(
                    passengerName = "${it.passengerInfoItem.firstName} ${it.passengerInfoItem.lastName}",
                    passengerNumber = it.passengerNumber,
                    segments = buildSearchResults(
                        it,
                        segments,
                        preselectMealsMap
                    ),
                )
            }

        val specialMealsPresentMap = passengers.associate {
            // For each passenger number, maps segment number to whether a service id is set. With
            // duplicate keys, associate keeps the last pair.
            it.passengerNumber to it.specialMeals.associate { it.segmentNumber to (it.providerServiceId != null) }
        }

        return MelnoVia(
            standardMeals = segmentMealsMap,
            passengerPreselectedMeals = specialMealsMap,
            segmentPreselectedMeals = preselectMealsMap,
            isWelsaTroPresent = specialMealsPresentMap,
        )
    }

    private fun buildSearchResults(
        it: MmbPassengerItem,
        segments: List<FlightSegment>,
        preselectMealsMap: Map<Int, List<SegmentPreselectedMeal>>,
    ): List<PassengerPreselectedSegmentMeal> {
        return it.melnoVia.map { preordered ->
            val segmentId = preordered.segmentId
            // first throws if no segment has this id, so every preorder must refer to a segment of
            // the same booking.
            val segment = segments.first { it.id == segmentId }
            // Null when the segment offers no preorderable meals or none has the same normalized
            // title; the title then falls back to the normalized title.
            val segmentPreselectedMeal = preselectMealsMap[segment.id]
                ?.find { it.normalizedTitle == preordered.normalizedTitle }
            // For example, a preorder with a service id whose title is missing from the segment's
            // list gets isFake true. isChangeable is still true if that segment has any
            // preorderable meals.
            PassengerPreselectedSegmentMeal(
                isChangeable = preselectMealsMap.containsKey(segment.id),
                segmentNumber = segment.id,
                mealTitle = segmentPreselectedMeal?.title ?: preordered.normalizedTitle,
                originAirportIataCode = segment.origin,
                destinationAirportIataCode = segment.destination,
                normalizedTitle = preordered.normalizedTitle,
                providerPassengerId = preordered.providerPassengerId,
                operatingCarrier = preordered.operatingCarrier,
                providerServiceId = preordered.providerServiceId,
                // Set when a service was booked that has no matching preorderable meal on the segment
                isFake = preordered.providerServiceId != null
                        && segmentPreselectedMeal == null,
            )
        }
    }
}
