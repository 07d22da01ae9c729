/*
 * Resolves to a square Size whose two sides both equal the longer display edge in pixels, so a
 * 1080x2400 display gives 2400x2400. Providers compare equal when they hold equal Contexts.
 */
package ui.sizing

import android.content.Context
import kotlin.math.max

internal class ScreenDimensionProvider(
    private val context: Context
) : SizeProvider {
    override suspend fun resolve(): Size = (context.resources.displayMetrics.run {
        max(widthPixels, heightPixels)
    }).pixels.let { Size(it, it) }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ScreenDimensionProvider && context == other.context
    }

    override fun hashCode(): Int = context.hashCode()
}
