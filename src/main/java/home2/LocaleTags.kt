package home2

/**
 * The content service's locale for an app language, e.g. "en" gives "en-us". A language without
 * its own entry is sent as it is.
 */
fun String.toLocaleTag(): String = when (lowercase()) {
    "en" -> "en-us"
    else -> lowercase()
}
