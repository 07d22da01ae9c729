/*
 * Shows one HeroBanner per entry of feed.banners in a horizontal pager inside a column, with a dot
 * indicator below it. The pager and the indicator share one PagerState, so the dots follow the
 * swipe position. The same animationTriggerState is passed unchanged to every banner.
 */
package app.hero

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.flyer.model.FlyerFeed

@Composable
fun ColumnScope.HeroPager(
    animationTriggerState: State<Boolean>,
    feed: FlyerFeed,
) {
    // The page count comes from the banner list, so page indexes run from 0 until banners.size and
    // feed.banners[page] below stays in range.
    val pagerState = rememberPagerState { feed.banners.size }

    HorizontalPager(
        pagerState,
        verticalAlignment = Alignment.Bottom,
    ) { page ->
        HeroBanner(
            content = feed.banners[page],
            animationTriggerState = animationTriggerState,
        )
    }

    // With no banners the pager shows no pages, so the indicator is left out.
    if (feed.banners.isNotEmpty()) {
        // The pageCount passed here equals the pager's own count, so the row of dots and the
        // sliding dot cover the same pages.
        HorizontalPagerIndicator(
            pagerState,
            Modifier
                .align(Alignment.CenterHorizontally)
                .padding(bottom = 22.dp),
            inactiveColor = Color.White,
            activeColor = Color.Black,
            indicatorWidth = 8.dp,
            spacing = 12.dp,
            pageCount = feed.banners.size,
        )
    }
}
