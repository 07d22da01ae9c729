/*
 * Lets a caller configure a RecordingControllerBuilder inside a receiver lambda and get the built
 * controller in one call.
 */
package rum.session.recording

abstract class RecordingControllerFactory {
    companion object {
        fun build(init: RecordingControllerBuilderApi.() -> Unit): RecordingControllerImpl {
            return RecordingControllerImpl.createBuilder().apply(init).build()
        }

    }
}
