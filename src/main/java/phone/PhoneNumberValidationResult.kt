/*
 * Holds one nullable PhoneParseError as the result of phone number validation.
 */
package phone

import app.flight.PhoneParseError

data class PhoneNumberValidationResult(val phoneNumberValidationError: PhoneParseError?)
