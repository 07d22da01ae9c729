/*
 * Renders one option in a passenger's meal list: a title, an optional description and a radio
 * button, with the whole row acting as a single radio choice. A null segment stands for the "no
 * meal" option. On tap the row looks up the segment at segmentIndex in passengerMeal and builds a
 * PassengerMeal.NoMeal or a PassengerMeal.Meal, which it passes to onMealSelected. The row keeps
 * no selection of its own, so the caller has to recompose it with a new selected value for the
 * highlight and radio state to change.
 */
package melnovia.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.meals.PassengerPreselectedMeals
import app.meals.SegmentPreselectedMeal
import pl.droidsonroids.quatavel.base.R
import preorder.meal.PassengerMeal
import theme.appFontFamily

@Composable
fun PreselectedMealItem(
    modifier: Modifier = Modifier,
    selected: Boolean,
    segment: SegmentPreselectedMeal?,
    onMealSelected: (PassengerMeal) -> Unit,
    passengerMeal: PassengerPreselectedMeals,
    segmentIndex: Int,
) {
    // The label is read here because stringResource is composable and cannot be called inside the
    // semantics lambda below.
    val clickLabel = stringResource(R.string.preselected_meal_item_click_label)
    
    // mergeDescendants makes accessibility services read the title, description and radio state as
    // one node. The onClick entry here carries only the click label and no action, while
    // selectable supplies the click handler. Because background comes before the paddings, the
    // selected grey fills the padded area too.
    Row(
        modifier = modifier
            .semantics(mergeDescendants = true) { onClick(label = clickLabel, action = null) }
            .selectable(
                selected = selected,
                role = Role.RadioButton,
                onClick = {
                    val selectedSegment = passengerMeal.findSegment(segmentIndex)
                    onMealSelected(
                        if (segment == null) {
                            // A null segment becomes NoMeal. The passenger ID and carrier still
                            // come from the segment looked up by segmentIndex, so this variant
                            // also depends on that index.
                            PassengerMeal.NoMeal(
                                passengerNumber = passengerMeal.passengerNumber,
                                providerPassengerId = selectedSegment.providerPassengerId,
                                operatingCarrier = selectedSegment.operatingCarrier,
                            )
                        } else {
                            // Name, code and category come from the segment parameter, but
                            // providerPassengerId and operatingCarrier come from the segment found
                            // by segmentIndex, so the two sources are separate inputs.
                            PassengerMeal.Meal(
                                passengerNumber = passengerMeal.passengerNumber,
                                normalizedText = segment.normalizedTitle,
                                code = segment.sabreCode,
                                category = segment.category,
                                providerPassengerId = selectedSegment.providerPassengerId,
                                operatingCarrier = selectedSegment.operatingCarrier,
                            )
                        },
                    )
                },
            )
            .fillMaxWidth()
            .background(if (selected) Color(0xFFF3F3F3) else Color.Transparent)
            .padding(horizontal = 16.dp)
            .padding(top = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Weight 1f gives the text column all the width left after the 12dp gap and the radio
        // button, so long titles wrap instead of pushing the radio aside.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The elvis covers a null segment and shows the fixed "none" string in its place.
            val mealTitle = segment?.title ?: stringResource(R.string.preselected_meal_title_none)
            Text(
                text = mealTitle,
                style = TextStyle(
                    color = Color(0xFF14141F),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W300,
                    fontFamily = appFontFamily,
                    lineHeight = 22.4.sp,
                ),
            )

            // This check lets the compiler treat segment and its description as non-null below.
            // The 4dp spacer appears only when there is a description.
            if (segment?.description != null) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = segment.description,
                    style = TextStyle(
                        color = Color(0xFF363636),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.W300,
                        fontFamily = appFontFamily,
                        lineHeight = 16.sp,
                    ),
                )
            }

            // The bottom gap sits inside the column rather than as row padding, which is why the
            // row has only top padding; the selected background still covers this gap.
            Spacer(modifier = Modifier.height(12.dp))
        }

        Spacer(modifier = Modifier.width(12.dp))

        // With onClick set to null, the radio button handles no taps itself. Taps go to the row's
        // selectable modifier, and the button only shows the state.
        RadioButton(
            selected = selected,
            onClick = null,
            colors = RadioButtonDefaults.colors(
                selectedColor = Color(0xFF00948F),
                unselectedColor = Color(0x66363636),
            ),
        )
    }
}
