/*
 * Wraps a language code in the nested shape the destinations request uses.
 */
package app.destinations2

data class DestinationsApiRequest(
    val request: RequestLanguageParameter
) {

    companion object {

        fun forLanguage(languageCode: String) =
            DestinationsApiRequest(RequestLanguageParameter(languageCode))
    }
}
