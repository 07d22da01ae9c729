/*
 * Stand-in for the app's server, for tests and the start example: the session-replay agent's beacon
 * endpoint (api.ApiClient). replay/beacon takes one beacon of a visit as a binary body (gzip when
 * Content-Encoding says so) with app, srvid and visit in the query, keeps it in store.beacons and
 * answers {} (no dynamicConfig, so norlavo.beacons.UploadProcessor reads it as accepted).
 */
package stubs.server

internal fun StandInServer.replayRoutes() {

    route("POST", "replay/beacon") { call ->
        val visitId = call.query["visit"]?.takeIf { it.isNotBlank() } ?: throw ApiError(422, "missing_visit")
        store.beacons += ReceivedBeacon(
            app = call.query["app"],
            serverId = call.query["srvid"],
            visitId = visitId,
            data = call.bytes,
            gzip = call.headers["content-encoding"].equals("gzip", ignoreCase = true),
        )
        obj()
    }
}
