/*
 * Maps a WebView request onto an enrollment outcome by comparing its URL with three fixed URIs.
 */
package app.zalmero

import android.net.Uri
import android.webkit.WebResourceRequest

/**
 * Any URL other than these three yields null, meaning the request is not an enrollment end point.
 */
class EnrollmentUrlMatcher {

    private val indexUri: Uri = Uri.parse("https://termination.invalid/index.htm")
    private val successUri: Uri = Uri.parse("https://termination.invalid/success.htm")
    private val errorUri: Uri = Uri.parse("https://termination.invalid/error.htm")

    fun resolveEnrollmentResult(request: WebResourceRequest): EnrollmentResult? =
        when (request.url) {
            indexUri -> EnrollmentResult.SingleUrlEnrollmentFinish
            successUri -> EnrollmentResult.BenefitEnrollmentSuccess
            errorUri -> EnrollmentResult.BenefitEnrollmentError
            else -> null
        }
}
