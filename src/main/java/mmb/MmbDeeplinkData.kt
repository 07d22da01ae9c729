/*
 * Parses a URI into manage-booking credentials taken from two query parameters.
 */
package mmb

import android.net.Uri
import app.flight.MmbCredentialsItem

/**
 * Reads the booking to open from a manage-booking link: the booking reference and the passenger's
 * last name, in the same query parameters the app's booking links carry. A link without either
 * one is not a manage-booking link and gives null.
 */
fun Uri?.toMmbDeeplinkData(): MmbCredentialsItem? {
    // An opaque URI such as mailto: has no query, and getQueryParameter throws on one, so it gives
    // null before any read.
    if (this == null || isOpaque) return null
    // Blank values count as missing, e.g. recordLocator=%20 decodes to a space and gives null.
    val recordLocator = getQueryParameter("recordLocator")?.takeIf { it.isNotBlank() } ?: return null
    val lastName = getQueryParameter("lastName")?.takeIf { it.isNotBlank() } ?: return null
    return MmbCredentialsItem(pnr = recordLocator, lastName = lastName)
}
