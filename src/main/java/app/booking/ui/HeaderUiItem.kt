/*
 * A UiItem that carries only an AirportSection and nothing else.
 */
package app.booking.ui

data class HeaderUiItem(val type: AirportSection): UiItem
