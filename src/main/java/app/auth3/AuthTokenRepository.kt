/*
 * Gets a booking's PnrItem by trading a PNR and last name for an access token, then loading the
 * booking through the MMB service. getToken serves the PnrItem held in memory unless a refresh is
 * forced or nothing is held yet. Otherwise it builds a request, from its argument or from the
 * stored PNR and last name, and hands it to fetchToken. fetchToken stores the token and
 * credentials, loads the booking, records the session id and caches the result. fetchAccessToken
 * performs only the token exchange and stores nothing.
 */
package app.auth3

import app.auth.cookies.AppPreferences
import app.auth.cookies.SessionStorage
import app.auth.model.GetTokenResponseRoot
import app.auth2.BookingRequestFactory
import app.auth2.TokenRepository
import app.booking.model.PnrItem
import app.booking.model.SearchBookingRequest
import app.mmb.MmbRepository
import quatavel.booking.summary.GaldaNorRepository

class AuthTokenRepository(
    private val mmbApiAuthorisationService: TokenRepository,
    private val mmbApiService: MmbRepository,
    private val persistentStorage: AppPreferences,
    private val sessionStorage: SessionStorage,
    private val tokenGetRequestProvider: BookingRequestFactory,
) : GaldaNorRepository {

    /**
     * Set only by fetchToken after a successful load. It stays null until then and is never
     * cleared in this class.
     */
    private var cachedToken: PnrItem? = null

    override suspend fun getToken(
            forceRefresh: Boolean,
            searchBookingRequest: SearchBookingRequest?,
    ): PnrItem {
        // The property is copied to a local so the null check can smart-cast it, which a mutable
        // property doesn't allow.
        val cached = cachedToken
        if (!forceRefresh && cached != null) {
            return cached
        }

        // When no request is passed, it falls back to the preference values that each fetchToken
        // call writes.
        val request =
                searchBookingRequest ?: SearchBookingRequest(
                        pnr = persistentStorage.mmbPnr,
                        lastName = persistentStorage.mmbLastName,
                )

        return fetchToken(request)
    }

    override suspend fun fetchAccessToken(pnr: String, lastName: String): String {
        val request = tokenGetRequestProvider.createMmbRequest(pnr, lastName)
        val accessToken: GetTokenResponseRoot = mmbApiAuthorisationService.fetchToken(request)
        return accessToken.response.token
    }

    private suspend fun fetchToken(searchBookingRequest: SearchBookingRequest): PnrItem {
        val pnr = searchBookingRequest.pnr
        val lastName = searchBookingRequest.lastName

        val request = tokenGetRequestProvider.createMmbRequest(pnr, lastName)
        val accessToken: GetTokenResponseRoot = mmbApiAuthorisationService.fetchToken(request)
        // The token and credentials are written before showPnr, which takes no arguments, is
        // called.
        persistentStorage.mmbAuthToken = accessToken.response.token
        persistentStorage.mmbPnr = pnr
        persistentStorage.mmbLastName = lastName

        // If showPnr throws, the new token and credentials stay stored while cachedToken keeps its
        // previous value.
        val cahcedAccessToken = mmbApiService.showPnr()
        val pnrItem: PnrItem = PnrItem.fromApiModel(cahcedAccessToken.response)

        sessionStorage.mmbSessionId = cahcedAccessToken.logId
        cachedToken = pnrItem

        return pnrItem
    }
}
