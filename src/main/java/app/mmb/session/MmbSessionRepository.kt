/*
 * Fetches the baggage display item for the current MMB session and keeps one copy in memory,
 * tagged with the session id it was loaded under. getSession returns that copy unless fetch is
 * true or the session id has changed, in which case it reloads. submitRequest sends a selection
 * without touching the cache.
 */
package app.mmb.session

import app.auth.cookies.SessionStorage
import app.baggage.model.BaggageShowItem
import app.baggage.showapi.BaggageShowRequest
import app.mmb.MmbRepository
import app.storage2.LocalStoredData
import baggage.select.BaggageSelectApiRequest

class MmbSessionRepository(private val mmbApiService: MmbRepository,
                           private val sessionStorage: SessionStorage) {

   private var cachedSession: LocalStoredData? = null

   suspend fun getSession(fetch: Boolean): BaggageShowItem {
      val currentSession = cachedSession

      // The cached item is reused only while it belongs to the current MMB session.
      return if (!fetch && currentSession?.sessionId == sessionStorage.mmbSessionId) {
         // The cast holds because loadSession is the only writer of cachedSession and always
         // stores a BaggageShowItem.
         currentSession.storedItem as BaggageShowItem
      } else {
         loadSession()
      }
   }

   private suspend fun loadSession(): BaggageShowItem {
      val request = BaggageShowRequest(sessionId = sessionStorage.mmbSessionId)
      val show = mmbApiService.showBaggage(request)
      val item = BaggageShowItem.fromResponse(show)
      // submitRequest leaves this cache as is, so the stored item can lag behind a selection until
      // getSession(true) runs.
      cachedSession = LocalStoredData(item, sessionStorage.mmbSessionId)
      return item
   }

   suspend fun submitRequest(request: BaggageSelectApiRequest) {
      mmbApiService.selectBaggage(request)
   }


}
