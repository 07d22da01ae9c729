/*
 * Collects the start, record and stop callbacks for a RecordingControllerImpl, defaulting each one
 * to a no-op object so that a callback never set still has something to invoke. Setters return the
 * builder for chaining, and build hands over whichever actions are set at that moment, so one
 * builder can be changed and built again.
 */
package rum.session.recording

class RecordingControllerBuilder : RecordingControllerBuilderApi {
    // Default actions do nothing until replaced through the setters
    private object DefaultStartAction :
        Function2<android.app.Application, session.replay.ConfigurationWrapper, Unit> {
        override fun invoke(app: android.app.Application, config: session.replay.ConfigurationWrapper) {
            noOpStart(app, config)
        }

        @Suppress("UnusedParameter")
        private fun noOpStart(app: android.app.Application, config: session.replay.ConfigurationWrapper) {
        }
    }
    private object DefaultRecordAction : () -> Unit {
        override fun invoke() {
        }

    }
    private object DefaultStopAction : (Boolean) -> Unit {
        override fun invoke(param: Boolean) {
            noOpStop(param)
        }

        @Suppress("UnusedParameter")
        private fun noOpStop(param: Boolean) {
        }
    }

    /**
     * Receives the Application and configuration that RecordingControllerImpl.start is given.
     */
    private var onStartAction:
            Function2<android.app.Application, session.replay.ConfigurationWrapper, Unit> = DefaultStartAction
    private var onRecordAction: () -> Unit = DefaultRecordAction
    /**
     * The Boolean is the sendData flag passed to RecordingControllerImpl.stop.
     */
    private var onStopAction: (Boolean) -> Unit = DefaultStopAction

    override fun setOnStart(onStart: Function2<android.app.Application, session.replay.ConfigurationWrapper, Unit>): RecordingControllerBuilder {
        onStartAction = onStart
        return this
    }

    override fun setOnRecord(onRecord: () -> Unit): RecordingControllerBuilder {
        onRecordAction = onRecord
        return this
    }

    override fun setOnStop(onStop: (Boolean) -> Unit): RecordingControllerBuilder {
        onStopAction = onStop
        return this
    }

    /**
     * Each call creates a new controller in PENDING_START holding the current three actions.
     * Setter calls made afterwards do not reach controllers already built.
     */
    fun build() = RecordingControllerImpl(
        onStartAction = onStartAction,
        onRecordAction = onRecordAction,
        onStopAction = onStopAction
    )
}
