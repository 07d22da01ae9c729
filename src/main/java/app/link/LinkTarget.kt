/*
 * Maps link-target keywords to enum constants and back, with toString giving the keyword.
 */
package app.link

enum class LinkTarget(private val text: String) {
    IN_APP_WEBVIEW("webview"),
    BROWSER("browser"),
    REPLACE_CONTENT("replacement");

    override fun toString(): String {
        return text
    }

    companion object {
        fun fromString(str: String?): LinkTarget? {
            // Matches the keyword ignoring case, so null or unknown input yields null.
            return LinkTarget.values().firstOrNull { it.text.equals(str, true) }
        }
    }
}
