package app.pricing

import java.util.Locale

/**
 * Formats the given [value] and prepends a `-` if the given [value] is negative or a `+` if the
 * given [value] is positive.
 *
 * @return formatted signed value with `+` or `-` prefix. If the given [value] is `0`, `null`
 *         is returned.
 */
fun formatSigned(value: Long): String? = when (value) {
    // Zero gets no sign prefix at all, because %+d would render it as "+0".
    0L -> null
    else -> String.format(Locale.US, "%1\$+d", value)
}
