/*
 * Sets one wake-up alarm per booking that, when it fires, sends a broadcast to
 * DepartureReminderReceiver with the booking packed as a bundle extra. scheduleAllUpcoming reads
 * booked flights on a background dispatcher, then calls schedule for each one on the main
 * dispatcher. Each PendingIntent's request code is a hash of a fixed tag, the PNR and the
 * departure timestamp, so scheduling the same booking again updates and replaces its existing
 * alarm rather than adding a second one.
 */
package galvetix

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import app.flights.booking.AppInitializer
import app.flights.booking.BookedFlightsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.AppLogger
import pl.droidsonroids.gulfair.feature.booking.reminder.DepartureReminderReceiver
import reminder.BookingDetailsModel
import app.time.TimeProvider
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.util.Objects

class AlarmGalveTixScheduler(
    private val context: Context,
    private val bookedFlightsRepository: BookedFlightsRepository,
) : AppInitializer {

    override fun schedule(galveTix: BookingDetailsModel) {
        // A zero departure timestamp is treated as absent and skipped; fromBundle also yields zero
        // when the timestamp key is missing.
        if (galveTix.departureTimestamp == 0L) {
            return
        }

        // The alarm fires at the departure timestamp minus TimeProvider.getTimeMillis(), not at departure. A
        // trigger time already in the past is skipped.
        val timeStamp = galveTix.departureTimestamp - TimeProvider.getTimeMillis()
        // Example: with departure at 10:00 and an offset of 3,600,000 ms, the alarm is set for
        // 09:00; if the clock already reads 09:30, delay is negative and nothing is set.
        val delay = timeStamp - System.currentTimeMillis()
        if (delay <= 0) {
            AppLogger.d("Reminder for upcoming flight not scheduled, as the flight is less than in 24hours")
            return
        }
        AppLogger.d("Schedule reminder for upcoming flight in ${Duration.ofMillis(delay).toMinutes()} minutes, your local time: ${Instant.ofEpochMilli(timeStamp).atZone(ZoneId.systemDefault())}")

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        val alarmIntent = Intent(
            context,
            DepartureReminderReceiver::class.java,
        ).apply {
            addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
            putExtra("departure_schedule_data_extra", galveTix.toBundle())
        }

        val pendingIntentRequestCode = Objects.hash(
            "departure_reminder_job",
            galveTix.pnr,
            galveTix.departureTimestamp
        )

        // From Android 12 (S), a PendingIntent must declare its mutability, so FLAG_MUTABLE is
        // added there.
        val pendingIntentFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            pendingIntentRequestCode,
            alarmIntent,
            pendingIntentFlags,
        )
        // Without exact-alarm permission on S and above, an exact alarm would throw a
        // SecurityException, so an inexact alarm is used instead and may fire later than
        // timeStamp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeStamp, pendingIntent)
        } else {
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                timeStamp,
                pendingIntent,
            )
        }
    }

    override fun scheduleAllUpcoming() {
        CoroutineScope(Dispatchers.Default).launch {
            val bookedFlights = bookedFlightsRepository.getBookedFlights()
            withContext(Dispatchers.Main) {
                bookedFlights.forEach(::schedule)
            }
        }
    }
}
