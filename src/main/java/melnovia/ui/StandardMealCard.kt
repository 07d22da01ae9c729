/*
 * Renders a card with a route header (origin city, plane icon, destination city) above a
 * fixed-height, scrollable list of meal titles and descriptions. The header row is merged into a
 * single accessibility heading. The list reports itself as a one-column collection, and each item
 * carries its row index so screen readers can announce its position. One scroll state is shared by
 * the list and a derived flag, and that flag shows CanScrollForwardIndicator at the bottom only
 * while more content lies below and the list is still within 12dp of its top.
 */
package melnovia.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.collections.immutable.PersistentList
import pl.droidsonroids.gulfair.preordermeals.R
import app.meals.StandardMealTexts
import theme.appFontFamily

@Composable
internal fun StandardMealCard(
    modifier: Modifier = Modifier,
    originCity: String,
    destinationCity: String,
    texts: PersistentList<StandardMealTexts>,
    isCompact: Boolean,
) {
    // Remembered across recompositions so verticalScroll and the derived flag below read the same
    // scroll position.
    val scrollState = rememberScrollState()
    // Captured here because derivedStateOf runs a plain lambda where LocalDensity.current cannot
    // be read; it converts the 12dp threshold to pixels.
    val density = LocalDensity.current

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = Color(0xFFE1D9D6), shape = RoundedCornerShape(4.dp))
            .padding(horizontal = 2.dp, vertical = 2.dp),
    ) {
        // mergeDescendants folds both city texts into one node marked as a heading, so the route
        // is announced once rather than as separate texts.
        Row(
            modifier = Modifier
                .padding(horizontal = 6.dp)
                .padding(top = 6.dp, bottom = 2.dp)
                .semantics(mergeDescendants = true) {
                    heading()
                },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = originCity,
                style = TextStyle(
                    color = Color(0xFF14141F),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = appFontFamily,
                    lineHeight = 19.2.sp,
                ),
                modifier = Modifier.padding(5.dp),
            )
            // A null contentDescription keeps the icon decorative, so the merged heading reads
            // only the two city names.
            Icon(
                painter = painterResource(id = R.drawable.ic_meals_plane),
                contentDescription = null,
                modifier = Modifier.padding(2.dp).padding(start = 8.dp, end = 8.dp),
                tint = Color(0xFFA18E63),
            )
            Text(
                text = destinationCity,
                style = TextStyle(
                    color = Color(0xFF14141F),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = appFontFamily,
                    lineHeight = 19.2.sp,
                ),
                modifier = Modifier.padding(5.dp),
            )
        }

        Box {
            // The height is fixed before verticalScroll, so the viewport is 186dp or 250dp and
            // anything taller scrolls. The background and padding come after verticalScroll, so
            // they belong to the scrolled content rather than to the viewport.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(if (isCompact) 186.dp else 250.dp)
                    .verticalScroll(scrollState)
                    .background(color = Color.White, shape = RoundedCornerShape(4.dp))
                    .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 4.dp)
                    .semantics {
                        // rowCount is texts.size, so an empty list reports zero rows; it must stay
                        // consistent with the rowIndex values given to the items.
                        collectionInfo = CollectionInfo(
                            rowCount = texts.size,
                            columnCount = 1,
                        )
                    },
            ) {
                texts.forEachIndexed { index, item ->
                    StandardMealItem(
                        title = item.title,
                        description = item.description,
                        modifier = Modifier.semantics {
                            // rowIndex is the item's position in texts, starting at 0, matching
                            // the single column declared on the parent.
                            collectionItemInfo = CollectionItemInfo(
                                rowIndex = index,
                                rowSpan = 1,
                                columnIndex = 0,
                                columnSpan = 1,
                            )
                        },
                    )
                }
            }

            // Shown while more content can be scrolled and the list is still near its top
            val scrollHintVisible by remember {
                // Wrapping the check in derivedStateOf means recomposition happens only when the
                // Boolean flips, not on every scrolled pixel. For example, at density 2.0 the
                // threshold is 24px: at scroll value 10 with more below, the hint shows, and at 30
                // it hides even though content remains.
                derivedStateOf {
                    scrollState.canScrollForward &&
                        scrollState.value < with(density) { 12.dp.toPx() }
                }
            }
            // The indicator is placed after the Column inside the Box, so it is drawn on top of
            // the list's bottom edge.
            if (scrollHintVisible) {
                CanScrollForwardIndicator(modifier = Modifier.align(Alignment.BottomCenter))
            }
        }
    }
}
