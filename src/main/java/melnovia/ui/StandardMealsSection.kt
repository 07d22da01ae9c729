/*
 * Shows the standard meals as a title, a description and a horizontal pager with one card per
 * segment of melnoVia.standardMeals, then a page indicator and bottom space. The remembered
 * segment list sets the pager's page count and supplies each page's card. The indicator uses the
 * same pager state, so it tracks the current page. One compact flag, taken from the shortest
 * segment, applies to every card.
 */
package melnovia.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.hero.HorizontalPagerIndicator
import app.meals.MelnoVia
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import pl.droidsonroids.quatavel.base.R
import theme.DefaultFont

/**
 * Being a ColumnScope extension, it must be called inside a Column; its items stack in the order
 * written.
 */
@Composable
internal fun ColumnScope.StandardMealsSection(melnoVia: MelnoVia) {
    // Kept across recompositions: a new list gives the pager state a new page-count lambda, which recomposes this again.
    val segments = remember(melnoVia.standardMeals) { melnoVia.standardMeals.toImmutableList() }

    Text(
        text = stringResource(R.string.standard_meals_title),
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .semantics { heading() },
        style = TextStyle(
            color = Color(0xFF000000),
            fontSize = 22.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = DefaultFont,
            lineHeight = 22.sp,
        ),
    )

    Text(
        text = stringResource(R.string.standard_meals_description),
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp),
        style = TextStyle(
            color = Color(0xFF14141F),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = DefaultFont,
            lineHeight = 21.sp,
        ),
    )

    // The page count is read through a lambda, so an empty list gives zero pages and the pager
    // shows nothing.
    val pagerState = rememberPagerState(pageCount = { segments.size })

    // Based on the segment with the fewest meals
    val shortestMealCount = segments.minOfOrNull { it.meals.size } ?: 0
    // For segments with 5, 2 and 4 meals the minimum is 2, so every card is compact; an empty list
    // gives 0, which is also compact.
    val showSingleMeal = shortestMealCount < 3

    // Keying by providerId keeps each page's state with its segment when the list changes; Compose
    // lazy layouts require these keys to be unique.
    HorizontalPager(
        state = pagerState,
        contentPadding = PaddingValues(horizontal = 16.dp),
        pageSpacing = 8.dp,
        verticalAlignment = Alignment.CenterVertically,
        key = { segments[it].providerId },
    ) { page ->
        val segment = segments[page]
        // Each page converts its segment's meals to a persistent list when it composes.
        StandardMealCard(
            modifier = Modifier.padding(end = 8.dp),
            originCity = segment.originCity,
            destinationCity = segment.destinationCity,
            texts = segment.meals.toPersistentList(),
            isCompact = showSingleMeal,
        )
    }

    // The page count comes from the pager state, so it matches the number of segments.
    HorizontalPagerIndicator(
        pagerState = pagerState,
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(top = 8.dp),
        pageCount = pagerState.pageCount,
        activeColor = Color(0xFFA0A0A1),
        inactiveColor = Color(0xFF00948F),
    )

    Spacer(modifier = Modifier.height(16.dp))
}
