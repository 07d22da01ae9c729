/*
 * Decides whether a JWT is still usable by reading the exp claim from its payload, the second
 * dot-separated part, and comparing it with the injected Clock.
 */
package app.auth2

import android.util.Base64
import java.time.Clock
import java.time.Instant
import java.time.ZonedDateTime
import org.json.JSONException
import org.json.JSONObject
import app.logging.AppLogger

class JwtTokenValidator(
    private val clock: Clock
) : TokenExpirationVerifier {

    override fun isTokenValid(token: String): Boolean {
        val parts = token.split('.')
        // A token without a dot has no payload and is rejected.
        if (parts.size > 1) {
            val jsonPayloadStr = try {
                // JWT parts are base64url-encoded, so '-' and '_' must decode too.
                val jsonBytes = Base64.decode(parts[1], Base64.URL_SAFE)
                JSONObject(String(jsonBytes))
            } catch (e: JSONException) {
                AppLogger.logError(e, "Error while parsing JWT payload")
                return false
            }

            // optLong yields 0 when exp is absent, which gives a 1970 expiry that fails the check
            // below for any present-day clock.
            val expiryTime = Instant.ofEpochSecond(jsonPayloadStr.optLong("exp")).atZone(clock.zone)

            // The token must stay valid for at least another 60 seconds
            return expiryTime.isAfter(ZonedDateTime.now(clock).plusSeconds(60))
        }
        return false
    }
}
