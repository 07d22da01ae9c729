/*
 * Runs the start, record and stop callbacks through a four-state machine guarded by
 * synchronized(this). PENDING_START moves to STARTED on start, STARTED or STOPPED moves to
 * RECORDING on startRecording, and RECORDING moves to STOPPED on stop. A call in any other state
 * does nothing, so repeated start calls run onStartAction once. Each callback runs under the lock
 * before the state changes, so if it throws, the state stays as it was.
 */
package rum.session.recording

class RecordingControllerImpl(
    private val onStartAction: Function2<android.app.Application, session.replay.ConfigurationWrapper, Unit>,
    private val onRecordAction: () -> Unit,
    private val onStopAction: (Boolean) -> Unit
) : RecordingController {
    @Volatile
    private var state = RecordingState.PENDING_START

    /**
     * These helpers read state without locking and are called only from inside synchronized
     * blocks.
     */
    private fun isStartedOrStopped() =
        state == RecordingState.STARTED || state == RecordingState.STOPPED

    private fun isPendingStart() =
        state == RecordingState.PENDING_START

    private fun isRecordingState() =
        state == RecordingState.RECORDING


    /**
     * True in STARTED, RECORDING and STOPPED, so it stays true after stop.
     */
    override fun isStarted(): Boolean = synchronized(this) {
        state != RecordingState.PENDING_START
    }


    override fun isRecording(): Boolean = synchronized(this) {
        state == RecordingState.RECORDING
    }


    override fun start(application: android.app.Application, config: session.replay.ConfigurationWrapper) {
        synchronized(this) {
            if (isPendingStart()) {
                onStartAction(application, config)
                state = RecordingState.STARTED
            }
        }
    }

    override fun startRecording() {
        synchronized(this) {
            // Accepting STOPPED lets recording resume after a stop without calling start again.
            if (isStartedOrStopped()) {
                onRecordAction()
                state = RecordingState.RECORDING
            }
        }
    }

    override fun stop(sendData: Boolean) {
        synchronized(this) {
            if (isRecordingState()) {
                onStopAction(sendData)
                state = RecordingState.STOPPED
            }
        }
    }

    companion object {
        fun createBuilder(): RecordingControllerBuilder = RecordingControllerBuilder()
    }

    private enum class RecordingState {
        PENDING_START,
        STARTED,
        RECORDING,
        STOPPED
    }
}
