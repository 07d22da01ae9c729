package payment2

import android.os.Parcelable

/**
 * The enrollment step a payment is waiting for: 3-D Secure of a card, the Benefit page or an
 * alternative payment method's page.
 */
sealed interface EnrollmentConfiguration : Parcelable
