/*
 * Exception for a libphonenumber PhoneNumber whose region cannot be recognized.
 */
package pl.droidsonroids.quatavel.domain.booking.passengers.phone.model

import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber

class UnrecognizedPhoneNumberRegionException(phoneNumber: PhoneNumber) : Exception("Could not recognize region for: $phoneNumber")
