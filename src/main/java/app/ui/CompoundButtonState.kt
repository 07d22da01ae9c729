/*
 * A one-value wrapper; data class equality compares only checkedState, so two OFF states are
 * equal.
 */
package app.ui

/**
 * The state a recording reports for a checkbox or toggle. A masked button is UNDEFINED, so the
 * recording never tells whether it is on or off.
 */
data class CompoundButtonState(val checkedState: CheckedState) {

    enum class CheckedState {
        ON,
        OFF,
        UNDEFINED
    }
}
