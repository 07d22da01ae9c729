/*
 * Rewrites the view's text so that each URL span becomes a ClickableSpan over the same range,
 * which passes the span's address to the caller. It then installs the link movement method so that
 * taps reach those spans.
 */
package links

import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

/**
 * Makes the links in the text clickable and hands a clicked link's address to [onUriClick]
 * instead of opening a browser.
 */
fun TextView.openUriOnClick(onUriClick: (Uri) -> Unit) {
    val spannable = SpannableString(text)
    spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { urlSpan ->
        val start = spannable.getSpanStart(urlSpan)
        val end = spannable.getSpanEnd(urlSpan)
        // The URLSpan is removed first, so a tap runs only the new span and never the default
        // opening of the address.
        spannable.removeSpan(urlSpan)
        spannable.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) = onUriClick(Uri.parse(urlSpan.url))
            },
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    }
    text = spannable
    movementMethod = LinkMovementMethod.getInstance()
}
