/*
 * Exception signalling that no prefix exists for a country ISO code.
 */
package pl.droidsonroids.quatavel.domain.booking.passengers.phone.model

class NoMatchingQuataVelPrefixException(countryIsoCode: String) : Exception("No prefix found for: $countryIsoCode")
