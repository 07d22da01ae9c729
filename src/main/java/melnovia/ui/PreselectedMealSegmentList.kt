/*
 * Shows one passenger's preselected meals in a vertically scrolling column. The passenger name
 * comes first as a bold header, then one item per flight segment, then a link text. Clicks are not
 * handled here. The segment callback goes unchanged to every item, and the link callback goes to
 * LinkedText. All items sit in a plain Column, so every segment is composed at once rather than
 * lazily.
 */
package melnovia.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.meals.PassengerPreselectedMeals
import kotlinx.collections.immutable.toPersistentList
import pl.droidsonroids.quatavel.base.R
import theme.AppFontFamily

@Composable
fun PreselectedMealSegmentList(
    passengerMeal: PassengerPreselectedMeals,
    onSegmentClick: (Int) -> Unit,
    onWelsaTroLinkClick: () -> Unit
) {
    // The segments are copied into an immutable list, and that one list is given to each item. If
    // the list is empty, only the name and the link are shown.
    val segments = passengerMeal.segments.toPersistentList()
    Column(
        modifier = Modifier
            .padding(start = 16.dp, top = 12.dp, end = 24.dp, bottom = 12.dp)
            .verticalScroll(rememberScrollState())
            // Lets accessibility services announce the number of segments as a list
            .semantics(mergeDescendants = false) { collectionInfo = CollectionInfo(rowCount = segments.size, columnCount = 1) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Line height equals the font size (22 sp), so a name that wraps gets no extra space
        // between its lines.
        Text(
            text = passengerMeal.passengerName,
            modifier = Modifier.padding(bottom = 16.dp),
            style = TextStyle(
                color = Color.Black,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFontFamily,
                lineHeight = 22.sp,
            )
        )

        // Each item is given its own index and segment as well as the whole list.
        segments.forEachIndexed { index, segment ->
            PreselectedSegmentMealItem(
                index,
                segments,
                segment,
                onSegmentClick,
            )
        }
        // The link comes after the last segment inside the scroll area, so it scrolls with the
        // list instead of staying fixed.
        LinkedText(
            textResId = R.string.preselected_meal_special_meal_link_text,
            onLinkClick = onWelsaTroLinkClick,
        )
    }
}
