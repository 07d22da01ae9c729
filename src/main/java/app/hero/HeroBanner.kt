/*
 * Builds the home hero banner as a card with only its bottom corners rounded. The card holds a
 * cropped background image with the headline, an optional sub-headline and an optional
 * call-to-action stacked over the image's lower part. Each optional part appears only when its
 * field is non-null. Each is wrapped in its own ScaleInAnimatedContent, and both are driven by the
 * same animationTriggerState, so they respond to one shared trigger.
 */
package app.hero

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.home.cards.HomeHeroBanner

@Composable
fun HeroBanner(
    modifier: Modifier = Modifier,
    animationTriggerState: State<Boolean>,
    content: HomeHeroBanner
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(0.dp, 0.dp, 10.dp, 10.dp),
    ) {
        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            HeroImage(content.imageUrl)

            // Aligning the column to the bottom-start of the Box places the text over the lower
            // part of the image instead of below it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomStart)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                HeadlineText(content.headline)

                // The spacer is inside the null check, so a missing sub-headline leaves no 8 dp
                // gap under the headline.
                if (content.subHeadline != null) {
                    Spacer(modifier = Modifier.height(8.dp))

                    ScaleInAnimatedContent(animationTriggerState) {
                        SubHeadlineText(content.subHeadline)
                    }
                }

                // The same applies here: without a CTA, the 18 dp spacer is skipped too.
                if (content.cta != null) {
                    Spacer(modifier = Modifier.height(18.dp))

                    ScaleInAnimatedContent(animationTriggerState) {
                        CtaButton(content.cta)
                    }
                }

                // This fixed 56 dp gap keeps the last visible element clear of the card's bottom
                // edge.
                Spacer(modifier = Modifier.height(56.dp))
            }
        }
    }
}
