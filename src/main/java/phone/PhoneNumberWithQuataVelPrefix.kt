/*
 * Pairs a libphonenumber PhoneNumber with a separate quataVelPrefix string.
 */
package phone

import com.google.i18n.phonenumbers.Phonenumber

data class PhoneNumberWithQuataVelPrefix(val phoneNumber: Phonenumber.PhoneNumber, val quataVelPrefix: String)
