/*
 * Turns a reminder broadcast into a notification. onReceive reads a Bundle extra and converts it
 * to booking details with fromBundle. It then checks that notifications may be shown, makes sure
 * the channel exists, and posts one auto-cancelling notification whose tap runs the app's launch
 * intent. Nothing is stored between broadcasts.
 */
package pl.droidsonroids.gulfair.feature.booking.reminder

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.logging.AppLogger
import galvetix.GalveTixTextFormatter
import galvetix.fromBundle
import java.util.Objects
import pl.droidsonroids.quatavel.R
import pl.droidsonroids.quatavel.base.R as BaseR

/**
 * Receives the departure reminder alarm that AlarmGalveTixScheduler sets for a booked flight and
 * shows the reminder notification; tapping it opens the app.
 */
class DepartureReminderReceiver : BroadcastReceiver() {

    /**
     * The lint warning on notify is silenced; the areNotificationsEnabled check below returns
     * before notify when notifications cannot be shown.
     */
    @SuppressLint("MissingPermission")
    override fun onReceive(context: Context, intent: Intent) {
        // Android 13 added the typed getParcelableExtra, and older versions have only the
        // deprecated untyped one. A broadcast without the extra is dropped with no log.
        val extras = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(DEPARTURE_SCHEDULE_DATA_EXTRA, Bundle::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(DEPARTURE_SCHEDULE_DATA_EXTRA)
        } ?: return
        val bookingDetails = extras.fromBundle()

        val notificationManager = NotificationManagerCompat.from(context)
        // Without the notification permission (or with notifications switched off) nothing is
        // shown.
        if (!notificationManager.areNotificationsEnabled()) {
            AppLogger.d("Departure reminder for %s not shown: notifications are disabled", bookingDetails.pnr)
            return
        }
        // Creating a channel that already exists does not duplicate it, so this runs on every
        // broadcast. From Android 8 the channel must exist before notify.
        notificationManager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(context.getString(BaseR.string.leg_reminder_notification_channel))
                .build()
        )

        val contentText = GalveTixTextFormatter(context.resources).formatContentText(bookingDetails)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.notification_logo)
            .setContentTitle(context.getString(BaseR.string.leg_reminder_notification_content_title))
            .setContentText(contentText)
            .setStyle(NotificationCompat.BigTextStyle().bigText(contentText))
            .setContentIntent(openAppIntent(context))
            .setAutoCancel(true)
            .build()

        // One notification per flight, under the same key the alarm was set with.
        val notificationId = Objects.hash(bookingDetails.pnr, bookingDetails.departureTimestamp)
        // The same PNR and departure time give the same id, so a repeated reminder replaces the
        // earlier notification instead of adding a second one.
        notificationManager.notify(notificationId, notification)
    }

    /**
     * Returns null when the package has no launch activity; the notification then has no tap
     * action. FLAG_IMMUTABLE is required from Android 12, which rejects a PendingIntent without a
     * mutability flag.
     */
    private fun openAppIntent(context: Context): PendingIntent? =
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let { launchIntent ->
            PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE)
        }

    private companion object {
        /**
         * Changing this id creates a new channel, and the user's settings for the old channel do
         * not carry over.
         */
        const val CHANNEL_ID = "departure_reminder"
        /**
         * Must match the key under which the sender puts the Bundle.
         */
        const val DEPARTURE_SCHEDULE_DATA_EXTRA = "departure_schedule_data_extra"
    }
}
