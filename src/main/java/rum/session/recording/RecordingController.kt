/*
 * isStarted and isRecording are reported separately, because a started agent need not be
 * recording. stop passes its flag on as sendData.
 */
package rum.session.recording

import android.app.Application
import session.replay.ConfigurationWrapper

/**
 * The agent's lifecycle: started once with the application and its configuration, then switched
 * between recording and stopped.
 */
interface RecordingController {
    fun isStarted(): Boolean

    fun isRecording(): Boolean

    fun start(application: Application, config: ConfigurationWrapper)

    fun startRecording()

    fun stop(sendData: Boolean)
}
