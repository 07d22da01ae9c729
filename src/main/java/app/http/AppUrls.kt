/*
 * Every getter reads its string resource again on each access, and the four URLs pass through
 * ServerOverride.apply. cookieDomain uses ServerOverride.host instead and falls back to the
 * resource when host is null. accountToken is read as it is, without any override.
 */
package app.http

import android.content.Context
import pl.droidsonroids.quatavel.R

/**
 * Server addresses and the account token of the app, read from string resources. Every URL goes
 * through [ServerOverride], so the system property "quatavel.server" moves them all to one host.
 */
class AppUrls(context: Context) {
    /**
     * Only resources taken from the application context are stored; the passed context is not
     * kept, so the instance does not hold a short-lived context.
     */
    private val resources = context.applicationContext.resources

    /** Base URL of the JSON API (token, MMB, repricer, loyalty, destinations). */
    val apiBaseUrl: String
        get() = ServerOverride.apply(resources.getString(R.string.api_base_url))

    /** Base URL of the content service that serves the home feed and country list. */
    val cmsBaseUrl: String
        get() = ServerOverride.apply(resources.getString(R.string.cms_base_url))

    /** First page of the booking web view. */
    val b2cBookingStartUrl: String
        get() = ServerOverride.apply(resources.getString(R.string.b2c_booking_start_url))

    /** Check-in page; deep links add their query to it. */
    val checkInUrl: String
        get() = ServerOverride.apply(resources.getString(R.string.check_in_url))

    /** Domain of the booking web view's auth cookies: the override host when one is set. */
    val cookieDomain: String
        get() = ServerOverride.host ?: resources.getString(R.string.b2c_cookie_domain)

    /** Sent as account_token in every "token/get" request. */
    val accountToken: String
        get() = resources.getString(R.string.api_account_token)
}
