/*
 * Drives a forced in-app update. When remote config emits a minimum version code above a fixed
 * threshold, it asks Play Core for update info and launches an immediate update, routing the
 * update intent through an Activity Result launcher. If that flow is not started, it shows
 * UpdateDialogFragment instead. A result other than OK from the update screen finishes the
 * activity. checkForUpdate is the only public entry point and wires the launcher, the intent
 * starter and the collector together.
 */
package appupdate

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import app.flow.collectWithOnEach
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.common.IntentSenderForResultStarter
import com.google.android.play.core.install.InstallException
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.ktx.requestAppUpdateInfo
import config.RemoteConfigFacade
import kotlinx.coroutines.flow.filter
import app.logging.AppLogger

object AppUpdater {
    /**
     * Returns true when Play reports an update as available or a developer-triggered update as
     * already running, so both cases launch the immediate flow.
     */
    private fun AppUpdateInfo.isUpdateInProgress(): Boolean {
        val availability = updateAvailability()
        return availability == UpdateAvailability.UPDATE_AVAILABLE ||
            availability == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
    }

    private suspend fun AppCompatActivity.startUpdateFlow(intentStarter: IntentSenderForResultStarter) {
        // This means that we believe we can successfully deliver the update flow
        var shouldBeSuccessful = false
        // Only InstallException and SendIntentException are caught here, and either one leaves the
        // flag false, so the fallback dialog is shown.
        try {
            with(AppUpdateManagerFactory.create(this)) {
                val updateInfo = requestAppUpdateInfo()
                if (updateInfo.isUpdateInProgress()) {
                    // Returns whether the flow was started. The request code is handed to the
                    // starter, which ignores it because the launcher tracks its own result.
                    val launchFlowSuccess = startUpdateFlowForResult(
                        updateInfo,
                        intentStarter,
                        AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE),
                        1337
                    )
                    shouldBeSuccessful = launchFlowSuccess
                }
            }
        } catch (e: InstallException) {
            AppLogger.logError(e)
        } catch (e: IntentSender.SendIntentException) {
            AppLogger.logError(e)
        }

        if (!shouldBeSuccessful) {
            // fall back to the store dialog when the in-app update flow was not started
            with(UpdateDialogFragment) { show() }
        }
    }

    fun checkForUpdate(activity: AppCompatActivity, remoteConfigFacade: RemoteConfigFacade) {
        // registerForActivityResult throws if the activity has already reached STARTED, so this
        // method has to be called early, for example from onCreate.
        val startUpdateLauncher = activity.registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { activityResult ->
            activity.onUpdateResult(activityResult)
        }
        val intentStarter =
            IntentSenderForResultStarter { intent, _, fillInIntent, flagMask, flagValues, _, _ ->
                launchIntentSender(startUpdateLauncher, intent, fillInIntent, flagMask, flagValues)
            }
        // Collection runs in lifecycleScope and stops when the activity is destroyed. Each value
        // that passes the filter starts a new update attempt: 0 and 112179 are dropped, and 112180
        // triggers one.
        remoteConfigFacade
            .getMinimumAppVersionCode()
            // only remote version codes above 112179 trigger the update
            .filter { it > 0 && it > 112179 }
            .collectWithOnEach(activity.lifecycleScope) {
                activity.startUpdateFlow(intentStarter) // run the actual in-app flow
            }
    }

    private fun launchIntentSender(
        launcher: ActivityResultLauncher<IntentSenderRequest>,
        intent: IntentSender,
        fillInIntent: Intent?,
        flagMask: Int,
        flagValues: Int
    ) {
        // IntentSenderRequest.Builder.setFlags takes the values first and the mask second, which
        // is the reverse of the order the starter receives them in.
        launcher.launch(
            IntentSenderRequest.Builder(intent)
                .setFillInIntent(fillInIntent)
                .setFlags(flagValues, flagMask)
                .build()
        )
    }

    private fun AppCompatActivity.onUpdateResult(activityResult: ActivityResult) {
        // Any result other than RESULT_OK closes the activity, including the user backing out of
        // the immediate update.
        if (activityResult.resultCode != Activity.RESULT_OK) {
            finish()
        }
    }
}
