/*
 * Models event filtering as either enabled, with a high-priority-only flag, or disabled.
 */
package app.config2

sealed class EventFilterMode {
	data class Enabled(val onlyHighPriorityEvents: Boolean) : EventFilterMode()
	data object Disabled : EventFilterMode()
}
