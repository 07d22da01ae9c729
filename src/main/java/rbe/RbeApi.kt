package rbe

import app.travel.model.FfpAccountDetailsRootResponse
import app.travel.model.FfpBookingsRootResponse
import app.travel.model.SsoTokenRequest
import app.travel.model.SsoTokenRootResponse
import xj.Body
import xj.o_2

/**
 * Each call suspends and returns the root wrapper; RbeRepository strips the wrapper off before
 * results reach callers.
 */
interface RbeApi {
    @o_2("ffp/external_sso")
    suspend fun getExternalSso(
        @Body request: SsoTokenRequest,
    ): SsoTokenRootResponse

    @o_2("ffp/bookings")
    suspend fun getBookings(): FfpBookingsRootResponse

    @o_2("ffp/details")
    suspend fun getDetails(): FfpAccountDetailsRootResponse
}
