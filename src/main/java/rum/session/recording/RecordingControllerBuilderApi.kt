/*
 * The three setters return the builder, so calls can be chained. The onStart, onRecord and onStop
 * extensions wrap the setters for use inside the lifecycleStateMachine block and drop the returned
 * builder. lifecycleStateMachine hands that block to RecordingControllerFactory.build, which
 * returns the controller.
 */
package rum.session.recording

import android.app.Application
import session.replay.ConfigurationWrapper

/**
 * Sets the actions a RecordingControllerImpl runs on start, record and stop.
 */
interface RecordingControllerBuilderApi {
    fun setOnStart(onStart: Function2<Application, ConfigurationWrapper, Unit>): RecordingControllerBuilderApi

    fun setOnRecord(onRecord: () -> Unit): RecordingControllerBuilderApi

    fun setOnStop(onStop: (Boolean) -> Unit): RecordingControllerBuilderApi
}

fun RecordingControllerBuilderApi.onStart(action: (Application, ConfigurationWrapper) -> Unit) {
    setOnStart(action)
}

fun RecordingControllerBuilderApi.onRecord(action: () -> Unit) {
    setOnRecord(action)
}

fun RecordingControllerBuilderApi.onStop(action: (Boolean) -> Unit) {
    setOnStop(action)
}

/**
 * Builds a controller from the actions set in [init]; see RecordingControllerFactory.
 */
fun lifecycleStateMachine(init: RecordingControllerBuilderApi.() -> Unit): RecordingControllerImpl =
    RecordingControllerFactory.build(init)
