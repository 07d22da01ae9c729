/*
 * Exposes a fixed list of two language codes; every call returns the same list instance.
 */
package app.airport

/**
 * The languages the app is offered in (res/xml/locales_config.xml); airport names are stored in
 * each of them.
 */
object TimestampBase {

    private val languageCodes = listOf("en", "ar")

    fun languageCodes(): List<String> = languageCodes
}
