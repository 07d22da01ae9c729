/*
 * Reads a view's on-screen [x, y] position and packs it with the view's size into ViewBounds keyed
 * by its hash code.
 */
package app.layout

import app.ui.ViewBounds
import android.view.View

fun View.getScreenLocation(): IntArray {
    val location = IntArray(2)
    this.getLocationOnScreen(location)
    return location
}

fun View.toBounds(): ViewBounds {
    val (left, top) = this.getScreenLocation()
    return ViewBounds(hashCode().toString(), width, height, left, top)
}

val View.hasId: Boolean
    get() = id != View.NO_ID
