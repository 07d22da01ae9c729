package app.flight

/**
 * A passenger's name as typed in a form; the middle name is optional.
 */
data class PassengerNameInput(
    val firstName: String,
    val lastName: String,
    val middleName: String? = null
)
