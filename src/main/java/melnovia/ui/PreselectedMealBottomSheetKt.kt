/*
 * Renders a bottom sheet where one passenger picks a meal for one flight segment. All data comes
 * from a MelnoViaViewState, and choices and saving go back out through callbacks. The passenger
 * and segment are looked up by index. The list shows a leading entry with a null segment meal,
 * then one row per segment meal. Each row's selected state and the save button's enabled state
 * come from comparing the segment with the pending preorder meal.
 */
package melnovia.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import preorder.meal.PassengerMeal
import preorder.meal.MelnoViaViewState
import kotlinx.collections.immutable.toPersistentList
import pl.droidsonroids.quatavel.base.R
import theme.AppFontFamily

@Composable
fun PreselectedMealBottomSheet(
  modifier: Modifier = Modifier,
  onCloseClick: () -> Unit,
  onSaveClick: () -> Unit,
  onMealSelected: (PassengerMeal) -> Unit,
  viewState: MelnoViaViewState,
  passengerIndex: Int,
  segmentIndex: Int,
) {
  // The passenger is resolved by index first because the segment lookup on the next line goes
  // through that passenger.
  val passenger = viewState.meals.findPassenger(passengerIndex)
  val segment = passenger.findSegment(segmentIndex)
  // This one list drives both the lazy rows and the row count reported in the collection semantics
  // below, so the two always agree.
  val passengerMeals = viewState.meals.getSegmentMeals(segmentIndex).toPersistentList()
  // The unsaved selection that every row and the save button are checked against.
  val selectedMeals = viewState.pendingPreorderMeal

  Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally,
    modifier = modifier
      .fillMaxHeight(0.75f)
      .fillMaxWidth()
      .navigationBarsPadding()
      .padding(top = 16.dp),
  ) {
    PreselectedMealBottomSheetTitle(onCloseClick = onCloseClick)

    HorizontalDivider(
      thickness = 0.5.dp,
      color = Color(0xFFE3DEDB),
    )

    PreselectedMealSegmentInfoRow(
      passengerFullName = passenger.passengerName,
      segmentTitle = stringResource(
        R.string.preselected_meal_segment_airports,
        segment.originAirportIataCode,
        segment.destinationAirportIataCode,
      ),
    )

    // weight(1f) keeps the title, info row and save button visible while only the list scrolls,
    // and selectableGroup groups the rows for accessibility.
    LazyColumn(
      Modifier.weight(1f).selectableGroup()
        .semantics {
          // One extra row for the leading item before the meals
          collectionInfo = CollectionInfo(passengerMeals.size + 1, 1)
        },
    ) {
      item {
        PreselectedMealItem(
          modifier = Modifier.semantics {
            // The leading item reports itself as row 0, spanning one row in the single column.
            collectionItemInfo = CollectionItemInfo(0, 1, 0, 1)
          },
          selected = segment.acceptsSelection(selectedMeals),
          segment = null,
          onMealSelected = onMealSelected,
          passengerMeal = passenger,
          segmentIndex = segmentIndex,
        )
        HorizontalDivider(
          thickness = 0.5.dp,
          color = Color(0xFFEEEAE9),
        )
      }

      itemsIndexed(
        items = passengerMeals,
        key = { index, segmentMeal -> segmentMeal },
      ) { index, segmentMeal ->
        PreselectedMealItem(
          modifier = Modifier.semantics {
            // Rows are shifted by one past the leading item. For example, with 3 meals the
            // collection has 4 rows, and the meal at index 2 reports row 3.
            collectionItemInfo = CollectionItemInfo(index + 1, 1, 0, 1)
          },
          selected = segment.matchesMeal(selectedMeals, segmentMeal),
          segment = segmentMeal,
          onMealSelected = onMealSelected,
          passengerMeal = passenger,
          segmentIndex = segmentIndex,
        )
        HorizontalDivider(
          thickness = 0.5.dp,
          color = Color(0xFFEEEAE9),
        )
      }
    }

    Button(
      onClick = onSaveClick,
      enabled = segment.isChangeRequired(selectedMeals),
      modifier = Modifier
        .fillMaxWidth()
        .padding(
          start = 16.dp,
          top = 12.dp,
          end = 16.dp,
          bottom = 12.dp,
        ),
      shape = RoundedCornerShape(3.dp),
      colors = ButtonDefaults.buttonColors(
        containerColor = Color(0xFFA18F63),
        disabledContainerColor = Color(0xFFB6B6B6),
      ),
      elevation = ButtonDefaults.buttonElevation(defaultElevation = 2.dp),
    ) {
      // While a change is in progress, a small spinner replaces the label inside the same button.
      if (viewState.isChangeInProgress) {
        CircularProgressIndicator(
          modifier = Modifier.size(16.dp),
        )
      } else {
        Text(
          text = stringResource(R.string.preselected_meal_save_button_title),
          style = TextStyle(
            color = Color(0xFFFFFFFF),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppFontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 22.4.sp,
          ),
        )
      }
    }
  }
}
