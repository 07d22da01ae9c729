/*
 * Holds the language code sent inside a destinations request.
 */
package app.destinations2

data class RequestLanguageParameter (
	val language: String
)
