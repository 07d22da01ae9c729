/*
 * Gives the country codes as an Array rather than a List.
 */
package app.booking.form

/**
 * The ISO codes of the countries a country list offers, in display order.
 */
interface CountryCodeSource {
    val countryCodes: Array<String>
}
