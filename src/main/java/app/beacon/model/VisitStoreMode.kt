/*
 * Has one mode with code 2; unlike the other beacon enums, the code is an Int, not a Byte.
 */
package app.beacon.model

/**
 * How the server stores the visit a beacon belongs to; code is the one byte of the VISIT_STORE
 * field. The agent writes version two.
 */
enum class VisitStoreMode(val code: Int) {
    VISIT_STORE_TWO(2)
}
