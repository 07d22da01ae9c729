/*
 * Awaits each RbeApi call and returns only the response field of its root object.
 */
package rbe

import app.travel.model.SsoTokenApiRequest

class RbeRepository(private val rbeApi: RbeApi) {

    suspend fun getDetails() =
        rbeApi.getDetails().response

    suspend fun getBookings() =
        rbeApi.getBookings().response

    suspend fun getExternalSso(request: SsoTokenApiRequest) =
        rbeApi.getExternalSso(request).response
}
