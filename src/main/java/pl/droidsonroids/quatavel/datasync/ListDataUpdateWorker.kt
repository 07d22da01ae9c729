/*
 * Runs as a WorkManager coroutine job that refreshes the session through the injected
 * SessionManager2.
 */
package pl.droidsonroids.quatavel.datasync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.auth.cookies.SessionManager2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ListDataUpdateWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params), KoinComponent {

    /**
     * Koin resolves this lazily on first access, so the binding only has to exist by the time
     * doWork runs.
     */
    private val repository: SessionManager2 by inject()

    override suspend fun doWork(): Result {
        repository.refreshSession()
        // Success is reported only once refreshSession returns normally.
        return Result.success()
    }
}
