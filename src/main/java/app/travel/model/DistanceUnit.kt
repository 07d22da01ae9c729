/*
 * An enum of the two balance kinds an expiry entry can count.
 */
package app.travel.model

/**
 * The kind of balance an expiry entry counts: award miles or loyalty points ("point_type").
 */
enum class DistanceUnit {
    MILES,
    LTYPNT
}
