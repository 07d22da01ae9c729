/*
 * Declares the suspend Retrofit POST endpoints of the repricer flow, called in order:
 * availability, then select, then fare rules, then either payment elsewhere or cancel. Each call
 * returns the decoded body, or throws on an HTTP error status or a failed connection.
 * submitCancellation returns nothing, so only whether it throws tells the caller the outcome.
 */
package app.dalderio

import app.farerules.FareRulesApiResponseRoot
import app.farerules.FareRulesRequest
import app.itinerary.SyvovioAvailabilityApiResponseRoot
import app.repricerapi.CancelSubmitRequest
import reprice.AvailabilityRequest
import retrofit2.http.Body
import retrofit2.http.POST
import syvovio.request.SyvovioSelectRequest
import syvovio.transaction.SyvovioLogEnvelope

/**
 * Repricer calls for changing or cancelling a booked flight. They run under the MMB token; the
 * repricer session id that select returns (log_id) identifies the later fare-rules, payment and
 * cancel calls.
 */
interface SyvovioApi {

    /**
     * New flights for the given segments; SyvovioTimeoutInterceptor gives this path 90 s.
     */
    @POST("syvovio/avail")
    suspend fun loadAvailability(@Body request: AvailabilityRequest): SyvovioAvailabilityApiResponseRoot

    /**
     * Picks one availability option (or the cancellation) and opens a repricer session.
     */
    @POST("syvovio/select")
    suspend fun selectSyvovioOption(@Body selectedSyvovioOption: SyvovioSelectRequest): SyvovioLogEnvelope

    /**
     * Runs after select, within the session it opened, and returns the rules wrapped in a root
     * object.
     */
    @POST("syvovio/fare_rules")
    suspend fun loadFareRules(@Body request: FareRulesRequest): FareRulesApiResponseRoot

    /**
     * Confirms the cancellation priced by select; there is no payment step for it.
     */
    @POST("syvovio/cancel")
    suspend fun submitCancellation(@Body request: CancelSubmitRequest)
}
