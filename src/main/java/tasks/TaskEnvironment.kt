/*
 * Opens the store and wires the collaborators in declaration order. The preferences, DAOs and
 * screenshot directory come first because the beacon queue and the uploader's error handler read
 * them while being constructed. The error handler can delete all sync data and restart recording
 * through AgentConfig. Mutable fields such as currentVisitId are shared by every task and rely on
 * tasks running one at a time on a single thread.
 */
package tasks

import agent.AgentConfig
import analytics.Session
import android.content.Context
import app.serialization2.BaseEventSerializer
import app.serialization2.CompositeEventSerializer
import app.serialization2.DeviceInfoSerializer
import app.serialization2.RichEventSerializer
import api.ApiClient
import mapping.DataJobMapper
import mapping.LogMapper
import mapping.SessionMapper
import norlavo.beacons.UploadProcessor
import rum.session.recording.ApiErrorHandler
import rum.session.recording.DeleteAllSyncDataUseCase
import rum.session.recording.ReplayConfigParams
import rum.session.recording.RetryManager2
import rum.session.recording.SessionStopper
import session.replay.NorlaVoPreferences
import sessionstop.SessionStopHandler
import storage.ReplayDatabase
import storage.dao.DataJobDao
import storage.dao.LogDao
import storage.dao.SessionDao
import usecase.SaveTmpScreenshot
import util.random.SecureHexGenerator

/**
 * What tasks work with: the agent's SQLite store, its preferences, the beacon queue and the
 * uploader. Built once, on the task thread.
 */
class TaskEnvironment internal constructor(val context: Context) {

    internal val preferences = NorlaVoPreferences(context)

    /**
     * writableDatabase opens or creates the file right here, running ReplayDatabase.onCreate or
     * onUpgrade when needed, so constructing this object does disk work.
     */
    private val database = ReplayDatabase(context).writableDatabase

    internal val sessions = SessionDao(database, SessionMapper())

    internal val dataJobs = DataJobDao(database, DataJobMapper())

    internal val logs = LogDao(database, LogMapper())

    internal val screenshotDirectory = SaveTmpScreenshot.directory(context)

    /**
     * Identifies this installation in every beacon; made once and kept in the agent's own
     * preferences.
     */
    internal val visitorId: String by lazy {
        // Example: the first read finds no id, generates one from VISITOR_ID_BYTES random bytes
        // and saves it; later reads, including after restarts, return the saved value. apply()
        // writes asynchronously, but the id is returned at once either way.
        val prefs = context.getSharedPreferences(VISITOR_PREFERENCES, Context.MODE_PRIVATE)
        prefs.getString(KEY_VISITOR_ID, null) ?: SecureHexGenerator.randomHex(VISITOR_ID_BYTES).also {
            prefs.edit().putString(KEY_VISITOR_ID, it).apply()
        }
    }

    /** The visit recorded now; null between sessions. */
    internal var currentVisitId: String? = null

    internal var sampleRate: Int? = null

    internal var replayConfig: ReplayConfigParams? = null

    internal val eventSerializer = CompositeEventSerializer(BaseEventSerializer(), RichEventSerializer())

    /**
     * Must stay below preferences: BeaconQueue's processors read it while being constructed, and
     * moving this line above would hand them a preferences that is still null.
     */
    internal val beacons = BeaconQueue(this)

    /**
     * One instance is shared by the upload processor and the error handler, so both work on the
     * same retry state.
     */
    private val retryManager = RetryManager2()

    internal val uploader = BeaconUploader(
        environment = this,
        uploadProcessor = UploadProcessor(ApiClient(preferences), retryManager),
        errorListener = ApiErrorHandler(
            DeleteAllSyncDataUseCase(dataJobs, screenshotDirectory),
            SessionStopper(SessionStopHandler { sendStopEvent ->
                AgentConfig.getInstance().restartRecording(sendStopEvent)
            }),
            retryManager
        ),
        networkState = { AgentConfig.getInstance().networkState() }
    )

    /**
     * A failed lookup, or data that is not a Session, gives null.
     */
    internal fun session(visitId: String): Session? = sessions.get(visitId).dataOrNull as? Session

    /**
     * A failed or non-list result gives an empty list, and elements that are not a Session are
     * dropped.
     */
    internal fun allSessions(): List<Session> =
        (sessions.getAll().dataOrNull as? List<*>).orEmpty().filterIsInstance<Session>()

    /**
     * The device part of every event chunk: agent version and screen size of the visit's session.
     */
    internal fun deviceInfo(visitId: String): Map<String, Any> =
        session(visitId)?.let { DeviceInfoSerializer().serialize(DeviceInfoSerializer.SessionParams(it)) }
            ?: emptyMap()

    /**
     * Removes the sessions that have nothing left to upload, except [keepVisitId].
     */
    internal fun removeFinishedSessions(keepVisitId: String?) {
        // Also keeps currentVisitId, so the visit being recorded survives even when keepVisitId
        // names another one. Any other session is removed only once it has no jobs left.
        allSessions()
            .filter { it.visitId != keepVisitId && it.visitId != currentVisitId }
            .filter { dataJobs.list(it.visitId).isEmpty() }
            .forEach { sessions.remove(it.visitId) }
    }

    private companion object {
        const val VISITOR_PREFERENCES = "session_replay_visitor"
        const val KEY_VISITOR_ID = "visitor_id"
        const val VISITOR_ID_BYTES = 8
    }
}
