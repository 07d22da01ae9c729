/*
 * Maps each age group to a range of years. Neighbouring ranges share their bound, so under the
 * rule above a passenger aged 12 is a Teen, not a Child.
 */
package app.booking.dates

import pl.droidsonroids.quatavel.domain.booking.passengers.details.model.AgeGroup

/**
 * Age bounds in years of each passenger age group: from [LongRange.first] (reached) up to
 * [LongRange.last] (not yet reached) on the measuring date.
 */
object AgeGroupRules {
    private val rules: Map<AgeGroup, LongRange> = mapOf(
        AgeGroup.Infant to 0L..2L,
        AgeGroup.Child to 2L..12L,
        AgeGroup.Teen to 12L..16L,
        AgeGroup.Adult to 16L..120L,
    )

    /**
     * Throws NoSuchElementException for a group that is missing from the map.
     */
    fun getValue(ageGroup: AgeGroup): LongRange = rules.getValue(ageGroup)
}
