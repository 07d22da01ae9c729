/*
 * Rect helpers that split a rect into the pieces left after cutting out other rects. subtract
 * finds the overlap with intersectOrNull and cuts full-width strips above and below it. It then
 * cuts the overlap's row into the parts left and right of it, using overlapRange to turn the
 * overlap's edges into offsets.
 */
package app.layout

import android.graphics.Rect

internal fun Rect.zeroEdges() {
    left = 0
    right = 0
    top = 0
    bottom = 0
}

/**
 * Splits this rect into the parts that lie outside of [compareWith].
 */
internal fun Rect.subtract(compareWith: Rect): Set<Rect> {
    val intersection: Rect = intersectOrNull(compareWith) ?: return setOf(this)
    // E.g. (0,0,10,10) minus (4,4,6,6): strips (0,0,10,4) and (0,6,10,10), then band (0,4,10,6)
    // yields (0,4,4,6) and (6,4,10,6).
    val rectangles: MutableSet<Rect> = splitVerticallyAround(intersection)

    val band = Rect(left, intersection.top, right, intersection.bottom)
    band.intersectOrNull(compareWith)?.let {
        rectangles.addAll(band.splitHorizontallyAround(intersection))
    }

    return rectangles
}

private fun Rect.splitVerticallyAround(intersection: Rect): MutableSet<Rect> {
    val (topOffset: Int, bottomOffset: Int) = overlapRange(
        originA = top,
        originB = intersection.top,
        length = intersection.height(),
    )

    return mutableSetOf<Rect>().apply {
        Rect(left, top, right, topOffset + top).also { rect ->
            if (!rect.isEmpty) {
                add(rect)
            }
        }

        Rect(left, bottomOffset + top, right, bottom).also { rect ->
            if (!rect.isEmpty) {
                add(rect)
            }
        }
    }
}

private fun Rect.splitHorizontallyAround(intersection: Rect): MutableSet<Rect> {
    val (leftOffset: Int, rightOffset: Int) = overlapRange(
        originA = left,
        originB = intersection.left,
        length = intersection.width(),
    )

    return mutableSetOf<Rect>().apply {
        Rect(left, top, leftOffset + left, bottom).also { rect ->
            if (!rect.isEmpty) {
                add(rect)
            }
        }

        Rect(left + rightOffset, top, right, bottom).also { rect ->
            if (!rect.isEmpty) {
                add(rect)
            }
        }
    }
}

internal fun Rect.subtractAll(compareWithRects: Set<Rect>): Set<Rect> {
    val resultRects: MutableSet<Rect> = mutableSetOf()

    compareWithRects.forEach { rect ->
        resultRects.addAll(subtract(rect))
    }

    // A rect that misses this one yields this whole rect, which is dropped once real pieces exist;
    // an empty input set gives an empty result.
    if (resultRects.size > 1) {
        resultRects.remove(this)
    }

    return resultRects
}

/**
 * Gives the start and end of the span at originB as offsets from originA; subtract only takes the
 * first branch. E.g. 0, 4, length 2 gives (4, 6).
 */
private fun overlapRange(
    originA: Int,
    originB: Int,
    length: Int,
): Pair<Int, Int> = if (originA <= originB) {
    originB - originA to length + (originB - originA)
} else {
    (length + originB) - originA to length + originB
}

fun Rect.intersectOrNull(rect: Rect): Rect? {
    // Copied because Rect.intersect overwrites its receiver.
    val copy = Rect(this)
    return if (copy.intersect(rect)) {
        copy
    } else {
        null
    }
}
