package util.flow

fun UpdateTarget.asUpdateTarget(): UpdateTarget = this

// Stores and applies the value when an update is required or the value changed.
fun UpdateTarget.setValueIfChanged(newValue: Any?, onUpdate: (Any?, Any?) -> Unit) {
    // Values are compared with equals, so an equal new value is skipped unless an update is
    // pending.
    if (needsUpdate() || currentValue() != newValue) {
        updateValue(newValue)
        applyValue(newValue, onUpdate)
    }
}
