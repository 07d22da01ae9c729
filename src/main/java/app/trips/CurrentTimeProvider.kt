/*
 * Returns the current zoned date-time read from the injected Clock, in that clock's zone, so a
 * fixed Clock gives a fixed result.
 */
package app.trips

import app.launcher.SyncUseCase
import java.time.Clock
import java.time.ZonedDateTime

public class CurrentTimeProvider(
    private val clock: Clock
) : SyncUseCase<Unit, ZonedDateTime>() {

    override fun execute(request: Unit): ZonedDateTime {
        return ZonedDateTime.now(clock)
    }
}
