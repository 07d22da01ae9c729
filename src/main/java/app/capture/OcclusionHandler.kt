/*
 * Records, for each top-level content child, its visible area minus the entries of siblings drawn
 * above it, and answers per view with the frames of its nearest recorded ancestor. updateViews
 * must run first to fill viewFrames. getVisibleFrames and getOcclusionInfo then walk up from a
 * view to the first ancestor that has an entry. They return the view's whole global visible rect
 * when no such ancestor exists, when the view is not visible, or, in getVisibleFrames, when it is
 * a ComposeView.
 */
package app.capture

import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.layout.zeroEdges
import app.logging.SessionLog
import app.view.isComposeView
import app.view.isDisplayed
import app.view.viewId

class OcclusionHandler {
    /**
     * Keyed by viewId(), and insertion order follows the backwards child walk, so the topmost
     * child comes first. Two children with equal ids share one entry, and the lower child
     * overwrites it.
     */
    private val viewFrames = linkedMapOf<Any, DividedRectangles>()

    private fun resolveFrames(
        view: View?,
        rect: Rect,
    ): DividedRectangles {
        // Used when view is null or has no entry. Otherwise the stored frames are clipped to rect,
        // which can leave an empty set.
        val fallback = DividedRectangles(mutableSetOf(rect))

        val frames =
            view?.let { currentView ->
                val resourceId = currentView.viewId()
                viewFrames[resourceId]
            }
        val dividedRectangles = frames?.clipTo(rect) ?: fallback
        return dividedRectangles
    }

    private fun computeFrames(view: View): DividedRectangles {
        val rect = view.visibleRect()
        val initial = DividedRectangles(mutableSetOf(rect))

        if (viewFrames.values.isEmpty()) {
            return initial
        }

        // Only the siblings stored so far, that is those drawn above this child, are subtracted,
        // so the topmost child keeps its whole rect.
        return viewFrames.entries.fold(initial) { acc, nxt ->
            acc.intersect(nxt.value)
        }
    }

    private fun View.visibleRect(): Rect {
        if (!this.isDisplayed()) {
            return Rect()
        }
        val visibleRect = Rect()
        // A container without a background contributes only its children's areas. Rect.union
        // ignores empty child rects, so hidden children do not widen the result.
        if (this.background == null && this is ViewGroup) {
            for (i in this.childCount - 1 downTo 0) {
                val child = this.getChildAt(i)
                val childVisibleRect = child.visibleRect()
                visibleRect.union(childVisibleRect)
            }
        } else {
            val fullyVisible =
                this.getGlobalVisibleRect(visibleRect)
            // getGlobalVisibleRect returns false when no part is visible at root level, and the
            // rect is then reset through zeroEdges.
            if (!fullyVisible) {
                visibleRect.zeroEdges()
            }
        }
        return visibleRect
    }

    private fun findTrackedAncestor(view: View): View? {
        // 1. Check current view
        val resourceId = view.viewId()
        if (viewFrames.containsKey(resourceId)) {
            return view
        }

        // Obtain parent
        return when (val parent = view.parent) {
            is View -> {
                // 3. Continue recursion with the parent
                findTrackedAncestor(parent)
            }

            else -> {
                // 2. End of recursion (Root reached and no match found)
                null
            }
        }
    }

    private fun isTrackingEnabled(view: View): Boolean = true

    fun getOcclusionInfo(view: View): Pair<DividedRectangles, Rect> {
        val visibleRect = Rect()
        val isAppLaunched = view.getGlobalVisibleRect(visibleRect)

        if (!isAppLaunched || !isTrackingEnabled(view)) {
            // Return early if the view is not visible or tracking is disabled
            return Pair(
                DividedRectangles(mutableSetOf(visibleRect)),
                visibleRect,
            )
        }

        // Check tracking settings
        val parentSettings = findTrackedAncestor(view)

        val occlusionResult =
            if (parentSettings != null) {
                val viewId = parentSettings.viewId()
                // Unlike getVisibleFrames, the ancestor's frames are returned without clipping to
                // this view's rect.
                val visibleFrames = viewFrames[viewId] ?: DividedRectangles(visibleRect)
                Pair(
                    visibleFrames,
                    visibleRect,
                )
            } else {
                // No tracking setting found, original frame is fully visible
                Pair(
                    DividedRectangles(visibleRect),
                    visibleRect,
                )
            }
        return occlusionResult
    }

    fun getVisibleFrames(view: View): DividedRectangles {
        val visibleRect = Rect()
        val isAppLaunched = view.getGlobalVisibleRect(visibleRect)

        val isComposeView = view.isComposeView()

        if (isAppLaunched && !isComposeView) {
            // Check tracking settings
            val parentSettings = findTrackedAncestor(view)

            val visibleFrames =
                if (parentSettings != null) {
                    // The ancestor's frames are clipped to this view's rect, so only the part of
                    // the view left uncovered remains.
                    this.resolveFrames(parentSettings, visibleRect)
                } else {
                    DividedRectangles(visibleRect)
                }
            return visibleFrames
        } else {
            // Occlude if not visible or a ComposeView
            if (isComposeView) {
                SessionLog.logDb("OcclusionHandler.getVisibleFrames: ComposeView detected area $visibleRect")
            }
            return DividedRectangles(mutableSetOf(visibleRect))
        }
    }

    fun updateViews(view: View) {
        if (!isTrackingEnabled(view)) {
            return
        }

        // The map is cleared before the lookups, so if the content view is missing or has no
        // children, every later query falls back to the full visible rect.
        viewFrames.clear()

        val content = view.findViewById<View>(android.R.id.content) // Rootview
        if (content !is ViewGroup) {
            return
        }
        if (content.childCount == 0) {
            return
        }
        // Only direct children of the content view's first child get entries. Deeper views resolve
        // to them through findTrackedAncestor.
        val firstChild = content.getChildAt(0)
        if (firstChild is ViewGroup) {
            // Backwards iteration
            for (i in firstChild.childCount - 1 downTo 0) {
                // Later children draw on top, so walking from the last child lets each one
                // subtract only the siblings above it.
                val child = firstChild.getChildAt(i)
                val frames = computeFrames(child)
                viewFrames[child.viewId()] = frames
            }
        }
        Log.d("Occlusion", "updateViews finished")
    }
}
