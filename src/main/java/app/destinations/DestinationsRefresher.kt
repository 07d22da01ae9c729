/*
 * Acts as a suspend use case whose execute only asks destinationsCache to refresh its session.
 */
package app.destinations

import app.auth.cookies.SessionManager2
import app.launcher.SuspendUseCase

class DestinationsRefresher constructor(private val destinationsCache: @JvmSuppressWildcards SessionManager2) : SuspendUseCase<Any>() {

    override suspend fun execute() {
        destinationsCache.refreshSession()
    }
}
