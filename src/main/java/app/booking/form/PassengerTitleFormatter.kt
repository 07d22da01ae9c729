/*
 * Builds a display name with an optional resolved title: a title resolving to Mr with John and
 * Smith gives Mr John Smith; a null title gives John Smith.
 */
package app.booking.form

class PassengerTitleFormatter(
    private val passengerTitleTextResolver: PassengerTitleResolver
) {

    fun formatPassengerName(title: String?, firstName: String, lastName: String): String {
        val titleText = title?.let { passengerTitleTextResolver.getTitleText(it) }

        return "${titleText?.run { "$this " } ?: ""}$firstName $lastName"
    }
}
