/*
 * Stores a seconds count as a Duration and reads milliseconds since boot from SystemClock.
 */
package app.timing

import android.os.SystemClock
import java.time.Duration

class ElapsedTimer(duration: Long) {
    val duration: Duration = Duration.ofSeconds(duration)
  fun elapsedRealtime(): Long {
    return SystemClock.elapsedRealtime()
  }
}
