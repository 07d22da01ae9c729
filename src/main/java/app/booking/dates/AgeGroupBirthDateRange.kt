package app.booking.dates

import app.booking.form.ClockDateProvider
import java.time.Clock
import java.time.LocalDate
import pl.droidsonroids.quatavel.domain.booking.passengers.details.model.AgeGroup

/**
 * Ages are measured on the last leg's start date, so the group holds for the whole trip.
 */
class AgeGroupBirthDateRange(
    clock: Clock,
    ageGroup: AgeGroup,
    lastLegStartDate: LocalDate,
) : ClockDateProvider(
    clock,
) {

    /**
     * getValue throws if AgeGroupRules has no entry for this group.
     */
    private val ageGroupRule = AgeGroupRules.getValue(ageGroup)

    // Born after the day the passenger would reach the upper age bound, up to the day of the lower one
    private val birthDateRange =
        lastLegStartDate.minusYears(ageGroupRule.last).plusDays(1)..lastLegStartDate.minusYears(ageGroupRule.first)

    override fun getNowInstant() = birthDateRange
}
