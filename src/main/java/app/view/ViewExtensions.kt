/*
 * View helpers for recording; isDisplayed is ScreenshotValidator's check without the visible-rect
 * test.
 */
package app.view

import android.view.View
import androidx.compose.ui.platform.AbstractComposeView

/**
 * The key app.capture.OcclusionHandler keeps a view's frames under: the view's identity, so two
 * views with the same resource id stay apart.
 */
fun View.viewId(): Any = System.identityHashCode(this)

/**
 * Whether the view is on screen: it and all its ancestors are visible, and it has a size.
 */
fun View.isDisplayed(): Boolean = isShown && width > 0 && height > 0

/**
 * Whether the view holds Compose content, whose inner elements are not views.
 */
fun View.isComposeView(): Boolean =
    this is AbstractComposeView || javaClass.name == ANDROID_COMPOSE_VIEW

/**
 * An exact class-name match: a subclass of that class has another name and does not match this
 * test.
 */
private const val ANDROID_COMPOSE_VIEW = "androidx.compose.ui.platform.AndroidComposeView"
