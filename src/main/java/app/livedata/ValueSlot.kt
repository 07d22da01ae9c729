/*
 * Pairs a value with a set flag, so a slot holding null differs from one that was never set.
 */
package app.livedata

/**
 * Holds the latest value delivered by one source; a null value counts as delivered.
 */
internal class ValueSlot {
    private var value: Any? = null
    private var isSet = false

    fun hasValue(): Boolean = isSet

    fun get(): Any? = value

    fun set(newValue: Any?) {
        value = newValue
        isSet = true
    }
}
