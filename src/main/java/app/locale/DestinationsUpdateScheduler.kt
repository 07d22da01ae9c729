/*
 * Schedules recurring background work run by ListDataUpdateWorker under one unique name, so that
 * calling this function again changes the existing schedule instead of adding a second one.
 */
package app.locale

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import pl.droidsonroids.quatavel.datasync.ListDataUpdateWorker
import app.time.TimeProvider

fun scheduleDestinationsUpdate(context: Context) {
    // The work only runs while the device has a connected network.
    val constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    // The repeat interval comes from TimeProvider.getTimeMillis(), read in milliseconds.
    val destinationsUpdateRequest =
        PeriodicWorkRequestBuilder<ListDataUpdateWorker>(
            TimeProvider.getTimeMillis(),
            TimeUnit.MILLISECONDS
        )
            .setConstraints(constraints)
            .build()

    // The UPDATE policy keeps any already enqueued work under this name and swaps in the new
    // request.
    WorkManager
        .getInstance(context)
        .enqueueUniquePeriodicWork(
            "destinations_update",
            ExistingPeriodicWorkPolicy.UPDATE,
            destinationsUpdateRequest
        )
}
