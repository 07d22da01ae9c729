/*
 * Walks a view tree depth first to collect areas to mask. A view the validator marks as masked
 * adds its visible frames from the occlusion handler, each with a sampled or black color, and its
 * children are not visited. An unmasked ViewGroup recurses into every child, and other views add
 * nothing.
 */
package app.masking

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import app.capture.OcclusionHandler
import app.config.ConfigHolder

class MaskingAreasProvider(
    private val configHolder: ConfigHolder,
    private val maskingValidator: MaskingValidator,
    private val occlusionHandler: OcclusionHandler
) {
    private fun isMaskable(view: View): Boolean = maskingValidator.isMasked(view)

    fun getMaskingAreas(view: View, viewBounds: Bitmap?): List<MaskedArea> {
        if (!canMask(view)) return emptyList()

        return mutableListOf<MaskedArea>().apply {
            when {
                isMaskable(view) -> {
                    // A masked view that is not visible adds nothing, and its children are skipped
                    // as well.
                    if (view.visibility != View.VISIBLE) {
                        return@apply
                    }
                    val maskRects = occlusionHandler.getVisibleFrames(view).rectangles
                    maskRects.forEach { rect ->
                        val color = when {
                            // Sampling is skipped, giving black, when the config is disabled or no
                            // bitmap was captured.
                            !configHolder.isEnabled() || viewBounds == null -> Color.BLACK
                            else -> viewBounds.sampleColor(view, rect)
                        }
                        add(MaskedArea(rect, color))
                    }
                }

                view is ViewGroup -> {
                    (0 until view.childCount).forEach { index ->
                        val child = view.getChildAt(index)
                        addAll(getMaskingAreas(child, viewBounds))
                    }
                }
            }
        }
    }

    private fun canMask(view: View) = true
}
