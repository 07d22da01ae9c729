/*
 * Three-state flag keyed by stored Int codes; findByValue throws for unknown codes.
 */
package app.settings

enum class ToggleState(val value: Int) {
    UNKNOWN(-1), OFF(0), ON(1);

    companion object {
        fun findByValue(value: Int): ToggleState {
            return entries.first { it.value == value }
        }
    }
}
