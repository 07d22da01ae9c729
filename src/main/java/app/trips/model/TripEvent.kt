/*
 * My Trips analytics actions; the typealias gives the same type a second name and is not a new
 * type.
 */
package app.trips.model

/**
 * The My Trips actions reported to analytics; TripEventLogger maps each to one event.
 */
enum class TripEvent {
    Add,
    CheckIn,
    Error,
    Mmb,
    Timeout
}

/** The name ManageTripsViewModel logs these events under. */
typealias TripsAnalyticsEvent = TripEvent
