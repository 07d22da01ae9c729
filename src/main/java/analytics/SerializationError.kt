/*
 * Lists why serialization can fail; the only case is a disabled event.
 */
package analytics

sealed class SerializationError {
    object DisabledEvent : SerializationError() {
        override fun toString(): String = "SerializationError.DisabledEvent"
    }
}
