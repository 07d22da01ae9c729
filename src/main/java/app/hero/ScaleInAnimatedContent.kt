/*
 * Wraps content in AnimatedContent keyed on the trigger boolean, so each flip of the value replays
 * a transition. The entering content scales in from 8 times its size. The exiting content's fade
 * has zero duration and ends at full opacity, so it never visibly fades.
 */
package app.hero

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
fun ScaleInAnimatedContent(
    animationTriggerState: State<Boolean>,
    content: @Composable AnimatedContentScope.() -> Unit,
) {
    // The content lambda ignores the target boolean, so the same content is drawn on both sides of
    // every transition.
    AnimatedContent(
        targetState = animationTriggerState.value,
        transitionSpec = { scaleInTransform() },
        label = "scaleInAnimatedContent",
        content = { content() },
    )
}

/**
 * clip = false lets the content, which starts at 8 times its size, draw outside its bounds instead
 * of being cut off.
 */
private fun AnimatedContentTransitionScope<Boolean>.scaleInTransform() =
    (
        scaleIn(initialScale = 8f) togetherWith
            fadeOut(tween(0), targetAlpha = 1f)
    )
        .using(SizeTransform(clip = false))
