/*
 * The outer list has one entry per leg; each inner list holds that leg's airport codes.
 */
package app.booking.form

/**
 * A pager adapter of flight legs that can name each leg by its airports: one list of IATA codes
 * per leg, in flight order (e.g. ["BAH", "LHR"]).
 */
interface LegIataCodesTabAdapter {
    fun getLegCodes(): List<List<String>>
}
