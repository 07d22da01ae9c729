/*
 * Shows an origin and a destination airport slot, each bound through an AirportLabel. A label
 * swaps between placeholder text and an airport's name and IATA code, and adjusts the name's
 * margins and colour to match. Taps on a slot's icon, name or code all call one callback with the
 * AirportSearchConfiguration for that slot, so the caller learns which side to search. The setters
 * can be called in any order and any number of times, and a null airport returns a slot to its
 * empty state.
 */
package pl.droidsonroids.quatavel.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import booking.ui.binding.AirportSelectionBinding
import app.booking.ui.AirportUiItem
import pl.droidsonroids.quatavel.base.R
import pl.droidsonroids.quatavel.feature.AirportSearchConfiguration

class AirportSelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = AirportSelectionBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Both margins are read once at construction, so later resource changes need a new view.
     */
    private val emptyMargin = resources.getDimensionPixelSize(R.dimen.margin_placeholder_empty_airport)
    private val filledMargin = resources.getDimensionPixelSize(R.dimen.margin_placeholder_non_empty_airport)

    private val originLabel =
        AirportLabel(
            codeTextView = binding.originAirportCodeTextView,
            nameTextView = binding.originAirportNameTextView,
            emptyTextRes = R.string.book_form_origin_airport_empty,
        )

    private val destinationLabel =
        AirportLabel(
            codeTextView = binding.destinationAirportCodeTextView,
            nameTextView = binding.destinationAirportNameTextView,
            emptyTextRes = R.string.book_form_destination_airport_empty,
        )

    /**
     * The icon, name and code views all report DestinationAirport, and calling again replaces the
     * previous callback on all three.
     */
    fun setOnDestinationClickListener(onClick: (AirportSearchConfiguration) -> Unit) {
        bindClickListeners(
            AirportSearchConfiguration.DestinationAirport,
            onClick,
            binding.destinationIcon,
            binding.destinationAirportNameTextView,
            binding.destinationAirportCodeTextView,
        )
    }

    fun setOnOriginClickListener(onClick: (AirportSearchConfiguration) -> Unit) {
        bindClickListeners(
            AirportSearchConfiguration.OriginAirport,
            onClick,
            binding.originIcon,
            binding.originAirportNameTextView,
            binding.originAirportCodeTextView,
        )
    }

    fun setOriginAirport(airportUiItem: AirportUiItem?) {
        originLabel.bind(airportUiItem)
    }

    fun setDestinationAirport(airportUiItem: AirportUiItem?) {
        destinationLabel.bind(airportUiItem)
    }

    private fun bindClickListeners(
        configuration: AirportSearchConfiguration,
        onClick: (AirportSearchConfiguration) -> Unit,
        vararg views: View,
    ) {
        // Every view gets its own listener wrapping the same callback and configuration, so any of
        // them triggers an identical call.
        views.forEach { view ->
            view.setOnClickListener {
                onClick(configuration)
            }
        }
    }

    private fun applyMargins(
        textView: TextView,
        selected: Boolean,
    ) {
        (textView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // For example, a selected airport gets top 0 and bottom filledMargin, while an empty
            // slot gets emptyMargin on both sides. The cast requires the name view's layout params
            // to be margin params.
            topMargin = if (selected) 0 else emptyMargin
            bottomMargin = if (selected) filledMargin else emptyMargin
        }
        // The params are changed in place, which does not trigger a relayout by itself.
        textView.requestLayout()
    }

    /*
     Helper class to handle binding airport selection
     */
    inner class AirportLabel(
        private val codeTextView: TextView,
        private val nameTextView: TextView,
        private val emptyTextRes: Int,
    ) {
        fun bind(airport: AirportUiItem?) {
            val hasAirport = airport != null
            // With no airport, the name view shows the slot's placeholder string instead.
            nameTextView.text = airport?.name ?: resources.getString(emptyTextRes)
            applyMargins(
                textView = nameTextView,
                selected = hasAirport,
            )
            // The code is cleared and hidden when empty, so it takes no space next to the
            // placeholder.
            codeTextView.text = airport?.iataCode
            codeTextView.isVisible = hasAirport
            val textColor = if (hasAirport) R.color.dark_blue else R.color.grey
            nameTextView.setTextColor(ContextCompat.getColor(context, textColor))
        }
    }
}
