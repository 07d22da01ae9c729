/*
 * Walks the view tree depth-first, in child order.
 */
package app.viewtree

import android.view.View
import android.view.ViewGroup
import app.view.isComposeView

/**
 * The Compose views in the tree under [root] (the root included), outermost first; the inside of
 * a Compose view is not searched.
 */
fun findComposeViews(root: View): List<View> {
    if (root.isComposeView()) return listOf(root)
    if (root !is ViewGroup) return emptyList()
    // Example: a group holding a ComposeView and a TextView yields only the ComposeView; a group
    // holding neither yields an empty list.
    return (0 until root.childCount).flatMap { findComposeViews(root.getChildAt(it)) }
}
