/*
 * Reprices the flight with the given id through the flight loader, tagging the request with the
 * Change reason. Execute casts its input to String first.
 */
package jalriro

import app.launcher.UseCase
import app.velrelix.SyvovioFlightLoader
import app.dalderio.ChangeReason

public class ChangeTripHandler(
    private val repository: SyvovioFlightLoader
) : UseCase<Any, Any?>() {

    override suspend fun execute(input: Any): Any? {
        return changeTrip(input as String)
    }

    public suspend fun changeTrip(id: String): Any? {

        return repository.repriceFlight(id, ChangeReason.Change)
    }
}
