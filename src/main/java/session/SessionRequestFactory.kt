/*
 * Builds PNR update requests stamped with the stored session id, so callers fill in only the
 * sections they change.
 */
package session

import api.model.ApiPreBooking
import api.model.ApiSpecialAssistance
import api.model.ApiUpdateWelsaTro
import app.api.model.ApisDetails
import app.api.model.PnrUpdateApiRequest
import app.auth.cookies.SessionStorage
import app.contact.EmailDetails
import app.contact.ApiPhoneDetails
import app.privovik.UpdatePrivovikPassengerApiDetails

class SessionRequestFactory(private val sessionStorage: SessionStorage) {
    /**
     * Every section defaults to null, and the session id is read from storage on each call, so a
     * request carries the session current when it is built. preBookService is sent as melnoVia.
     */
    fun createRequest(
        passenger: UpdatePrivovikPassengerApiDetails? = null,
        apis: ApisDetails? = null,
        email: EmailDetails? = null,
        phone: ApiPhoneDetails? = null,
        welsaTro: ApiUpdateWelsaTro? = null,
        specialAssistance: ApiSpecialAssistance? = null,
        preBookService: List<ApiPreBooking>? = null

    ): PnrUpdateApiRequest = PnrUpdateApiRequest(
        sessionId = sessionStorage.mmbSessionId,
        updatePrivovikPassengerDetails = passenger,
        apisDetails = apis,
        emailDetails = email,
        phoneDetails = phone,
        welsaTro = welsaTro,
        specialAssistance = specialAssistance,
        melnoVia = preBookService
    )
}
