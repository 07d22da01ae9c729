package app.ui.common

/**
 * The member's initials, first name then last name, in upper case: "Jane", "Doe" gives "JD". An
 * empty name adds nothing.
 */
fun initialsOf(firstName: String, lastName: String): String =
    listOf(firstName, lastName)
        .mapNotNull { it.trim().firstOrNull()?.uppercaseChar() }
        .joinToString(separator = "")
