/*
 * Each constant's value equals its name, so name and value give the same string.
 */
package app.auth.model

/**
 * Kind of token asked for in "token/get": guest (B2C), loyalty programme (FFP) or manage booking
 * (MMB). [value] is the string sent as the request's `type`.
 */
enum class BookingType(val value: String) {
    B2C("B2C"),
    FFP("FFP"),
    MMB("MMB")
}
