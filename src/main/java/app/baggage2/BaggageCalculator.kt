/*
 * Computes baggage limits and price totals over immutable segment and passenger rows.
 * sumMatchingQuantity measures what a passenger already bought on a row's route and unit.
 * withAdjustedAllowance uses it to cap row counts, and groupByUnit applies that cap before summing
 * counts and prices per unit. moveQuantity returns new lists with one row's count changed, and the
 * two predicates inspect passengers' allowance items.
 */
package app.baggage2

import passenger.PassengerSection
import app.baggage.model.FlightSegmentBaggageItem
import app.baggage.model.PassengerBaggageItem
import app.booking.model.MmbPassengerItem
import app.pricing2.PriceBreakdownBaggageItem

object BaggageCalculator {

    /**
     * Only purchases with the row's unit, origin and destination count, each as quantity times
     * incrementStep, with a null quantity taken as 0; for example 2×5 plus 1×10 gives 20.
     */
    fun sumMatchingQuantity(passengerBaggage: PassengerBaggageItem): Int {
        return passengerBaggage.purchasedBaggage.filter {
            it.extraBaggageQuantityUnit == passengerBaggage.baggageItem.baggageQuantityUnit &&
                    it.originAirportIataCode == passengerBaggage.baggageItem.originAirportIataCode &&
                    it.destinationAirportIataCode == passengerBaggage.baggageItem.destinationAirportIataCode
        }.sumOf { (it.extraBaggageQuantity ?: 0) * it.incrementStep }
    }

    fun withAdjustedAllowance(
        rows: List<PassengerBaggageItem>,
        maxTotalWeight: Int
    ): List<PassengerBaggageItem> {
        return rows.map {
            // With a cap of 30 and 10 already bought, 20 remains, so a count of 25 becomes 20;
            // purchases above the cap give 0 rather than a negative limit.
            val maxWeight = (maxTotalWeight - sumMatchingQuantity(it)).coerceAtLeast(0)
            it.copy(
                baggageItem = it.baggageItem.copy(
                    count = it.baggageItem.count.coerceAtMost(maxWeight)
                )
            )
        }
    }

    fun moveQuantity(
        segments: List<FlightSegmentBaggageItem>,
        amount: Int,
        selectedPassengerRowIndex: Int
    ): List<FlightSegmentBaggageItem> {

        val resultSegments = segments.toMutableList()

        val allRows = resultSegments.map { it.passengersBaggageList }.flatten()

        // The index counts rows across all segments in order, continuing from one segment into the
        // next; an index out of that range throws.
        val currentRow = allRows[selectedPassengerRowIndex]

        val newRow = currentRow.copy(
            baggageItem = currentRow.baggageItem.copy(
                count = currentRow.baggageItem.count + amount
            )
        )

        // Replace currentRow with newRow in the segment that contains it
        val segmentIndex = resultSegments.indexOfFirst { it.passengersBaggageList.contains(currentRow) }

        val currentPassIdx = resultSegments[segmentIndex].passengersBaggageList.indexOf(currentRow)

        val updatedSegmentPassengers = resultSegments[segmentIndex].passengersBaggageList.toMutableList()
        updatedSegmentPassengers[currentPassIdx] = newRow

        resultSegments[segmentIndex] = resultSegments[segmentIndex].copy(
            passengersBaggageList = updatedSegmentPassengers
        )
        return resultSegments
    }

    fun anyItemSelected(segments: List<PassengerSection>): Boolean {
        return segments.any { section ->
            val increaseItems = section.baggageAllowanceItems
            // Any item with the new weight concept flag off makes this true; empty input gives
            // false.
            val anyIncreased = increaseItems.any { !it.isNewWeightConceptBaggageActive }
            anyIncreased
        }
    }

    fun allItemsCovered(sections: List<MmbPassengerItem>): Boolean {
        val allPassengers = sections

        // Each item needs quantity times step of at least its maxCount, so 3×10 covers a maxCount
        // of 30; an empty passenger list yields true.
        val allIncreased = allPassengers.all { section ->
            val sectionIncreasedIncludingDefault = section
                .baggageAllowanceItems
                .all { (((it.extraBaggageQuantity ?: 0) * it.incrementStep) >= it.maxCount) }


            sectionIncreasedIncludingDefault
        }
        return allIncreased
    }

    fun groupByUnit(
        filteredSegments: List<FlightSegmentBaggageItem>,
        maxCountFromInput: Int
    ): List<PriceBreakdownBaggageItem> {
        return filteredSegments.asSequence().map { it.passengersBaggageList }.flatten()
            .filter { it.baggageItem.count > 0 }
            .groupBy { it.baggageItem.baggageQuantityUnit }
            .map { (t, u) ->
                val adjustedList = withAdjustedAllowance(u, maxCountFromInput)

                PriceBreakdownBaggageItem(
                    countSum = adjustedList.sumOf { it.baggageItem.count },
                    totalCents = adjustedList.sumOf {
                        // Integer division charges whole steps only: count 25, step 10 and 1500
                        // cents give 2×1500 = 3000; a step of 0 throws ArithmeticException.
                        val totalPriceCents =
                            (it.baggageItem.count / it.baggageItem.step) * it.baggageItem.centsWithCurrency.cents
                        totalPriceCents
                    },
                    baggageQuantityUnit = t
                )
            }
    }

}
