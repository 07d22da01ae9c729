package pl.droidsonroids.quatavel.domain.booking.passengers.phone.model

import com.google.i18n.phonenumbers.b_2

/**
 * The phone number reaches only the message, through its string form.
 */
class UnrecognizedPhoneNumberRegionException(phoneNumber: b_2) : Exception("Could not recognize region for: $phoneNumber")
