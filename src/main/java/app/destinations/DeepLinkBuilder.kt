/*
 * Builds a deep link by appending a fixed deepLink=true flag and entityNameResolver's
 * checkInLocale to baseUrl.
 */
package app.destinations

import app.locale.LocaleStrings

class DeepLinkBuilder constructor(
        private val entityNameResolver: @JvmSuppressWildcards LocaleStrings,
        private val baseUrl: String
) {

    fun buildDeepLink(): String {
        return "$baseUrl?deepLink=true&locale=${entityNameResolver.checkInLocale}"
    }
}
