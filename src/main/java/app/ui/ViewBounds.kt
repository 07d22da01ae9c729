/*
 * A plain value: equality compares id and all four numbers, and the x() to height() functions
 * return the properties.
 */
package app.ui

/**
 * Where a recorded view sits on screen, in pixels: [x], [y] is its top-left corner. [id] tells
 * the views of one screen apart.
 */
data class ViewBounds(
    val id: String,
    val width: Int,
    val height: Int,
    val x: Int,
    val y: Int
) {
    fun x(): Int = x

    fun y(): Int = y

    fun width(): Int = width

    fun height(): Int = height
}
