/*
 * Declares Retrofit suspend calls, each a POST under the ffp path. Only the SSO call sends a
 * request body.
 */
package rbe

import app.travel.model.FfpAccountDetailsApiResponseRoot
import app.travel.model.FfpBookingsApiResponseRoot
import app.travel.model.SsoTokenApiRequest
import app.travel.model.SsoTokenApiResponseRoot
import retrofit2.http.Body
import retrofit2.http.POST

interface RbeApi {
    @POST("ffp/external_sso")
    suspend fun getExternalSso(
        @Body request: SsoTokenApiRequest,
    ): SsoTokenApiResponseRoot

    @POST("ffp/bookings")
    suspend fun getBookings(): FfpBookingsApiResponseRoot

    @POST("ffp/details")
    suspend fun getDetails(): FfpAccountDetailsApiResponseRoot
}
