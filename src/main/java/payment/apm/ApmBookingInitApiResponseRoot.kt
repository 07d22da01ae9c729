/*
 * Outer wrapper for a JSON body whose APM payload sits under the "response" key.
 */
package payment.apm

data class ApmBookingInitApiResponseRoot(val response: ApmBookingInitApiResponse)
