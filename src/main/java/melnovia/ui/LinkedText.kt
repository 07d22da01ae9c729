/*
 * Renders a string resource that contains URLSpan link markup as Compose text. Each URLSpan
 * becomes a link annotation tinted with the same accent color that ErrorButton uses. The whole
 * text is also clickable and calls onLinkClick.
 */
package melnovia.ui

import android.text.SpannedString
import android.text.style.URLSpan
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import theme.DefaultFont

@Composable
fun LinkedText(
    modifier: Modifier = Modifier,
    @StringRes textResId: Int,
    onLinkClick: () -> Unit,
) {
    // getText keeps the resource's span markup, unlike getString, and the SpannedString wrapper
    // lets getSpans read the URLSpan ranges.
    val text =
        SpannedString(LocalContext.current.resources.getText(textResId))
    // The plain characters are appended first, so each span's start and end offsets map one to one
    // onto the builder.
    val annotatedString = AnnotatedString.Builder(text.length).append(text)
    text.getSpans(0, text.length, URLSpan::class.java).forEach { span ->
        val start = text.getSpanStart(span)
        val end = text.getSpanEnd(span)
        val url = span.url
        annotatedString.addLink(LinkAnnotation.Url(url), start, end)
        annotatedString.addStyle(
            style = SpanStyle(
                color = Color(0xFFA18F63),
            ),
            start = start,
            end = end,
        )
    }
    val ann = annotatedString.toAnnotatedString()
    // minimumInteractiveComponentSize comes before clickable, so the enlarged touch target also
    // takes clicks.
    val clickModifier = modifier.minimumInteractiveComponentSize().clickable(onClick = onLinkClick)
    Text(
        text = ann,
        modifier = clickModifier,
        style = TextStyle(
            color = Color.Black,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = DefaultFont,
        ),
    )
}
