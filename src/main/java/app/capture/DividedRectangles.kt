/*
 * Holds a region as an insertion-ordered set of rectangles. intersect replaces each rectangle with
 * its subtractAll pieces against another region, clipTo trims every rectangle to one rect, and
 * isEmpty reports whether no rectangle has positive area.
 */
package app.capture

import android.graphics.Rect
import app.layout.intersectOrNull
import app.layout.subtractAll

data class DividedRectangles(
    val rectangles: Set<Rect>,
) {
    constructor(rect: Rect) : this(
        rectangles = mutableSetOf(rect),
    )

    fun intersect(with: DividedRectangles): DividedRectangles {
        val occludedRawFrames =
            rectangles
                .flatMapTo(LinkedHashSet()) { rect ->
                    rect.subtractAll(with.rectangles)
                }

        return DividedRectangles(
            rectangles = occludedRawFrames,
        )
    }

    fun clipTo(rect: Rect): DividedRectangles {
        // Rectangles for which intersectOrNull returns null are dropped, so clipping can leave an
        // empty set.
        val clippedRawFrames =
            rectangles
                .mapNotNullTo(LinkedHashSet()) { viewFrame ->
                    viewFrame.intersectOrNull(rect)
                }
        return DividedRectangles(
            rectangles = clippedRawFrames,
        )
    }

    /**
     * An empty set also counts as empty, because all is true when there are no elements.
     */
    fun isEmpty(): Boolean =
        rectangles.all { rect ->
            !(rect.left < rect.right && rect.top < rect.bottom)
        }
}
