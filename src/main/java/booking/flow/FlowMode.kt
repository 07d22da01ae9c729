/*
 * Requests carry apiValue, in lower case, rather than the entry name.
 */
package booking.flow

/**
 * Who makes the booking call: a new booking on the booking site (B2C) or a manage-my-booking
 * change or extra (MMB). [apiValue] is sent as "flow_mode".
 */
enum class FlowMode(val apiValue: String) {
    B2C("b2c"),
    MMB("mmb")
}
