/*
 * Each CabinInfo entry names one of these four cabins.
 */
package app.flights.booking

/**
 * The cabin a flight segment is booked in.
 */
enum class CabinClass {
    Economy,
    BrandedEconomy,
    FalconGold,
    Business
}
