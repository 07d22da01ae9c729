/*
 * Shows a SearchUiItem in a two-line row, bolding the search phrase where it starts either line,
 * and passes the bound item to onItemClick. Each click runs inside TraceSection enter and exit, so
 * tracing brackets the callback.
 */
package airport.search.ui

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.flight.SearchUiItem
import booking.ui.binding.PrimarySecondaryTextBinding
import tracing.TraceSection

class AirportViewHolder(
    containerView: View,
    private val onItemClick: (SearchUiItem) -> Unit,
) : RecyclerView.ViewHolder(containerView) {
    private val binding = PrimarySecondaryTextBinding.bind(containerView)

    /**
     * bind must run before a click arrives; reading this earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentUiItem: SearchUiItem

    init {
        binding.primaryTextView.isSelected = true
        itemView.setOnClickListener { view ->
            // enter/exit hooks around the click callback
            TraceSection.enter(view)
            // exit runs in finally, so it always follows enter even when onItemClick throws.
            try {
                onItemClick(currentUiItem)
            } finally {
                TraceSection.exit()
            }
        }
    }

    fun bind(searchUiItem: SearchUiItem, searchPhrase: String) {
        val primaryText = searchUiItem.primaryText.highlightIfMatch(searchPhrase)
        val secondaryText = searchUiItem.secondaryText.highlightIfMatch(searchPhrase)
        currentUiItem = searchUiItem
        binding.primaryTextView.text = primaryText
        binding.secondaryTextView.text = secondaryText
    }

    /**
     * Example: phrase "kr" on "Krakow" bolds "Kr"; phrase "k" is too short and "ow" is not a
     * prefix, so both return the text unchanged.
     */
    private fun String.highlightIfMatch(searchPhrase: String) =
        takeIf {
            searchPhrase.length >= 2 &&
                startsWith(searchPhrase, ignoreCase = true)
        }?.highlight(searchPhrase) ?: this

    private fun String.highlight(searchPhrase: String) =
        indexOf(searchPhrase, ignoreCase = true).let { queryStartIndex ->
            val queryEndIndex = queryStartIndex + searchPhrase.length
            SpannableStringBuilder(this).apply {
                setSpan(StyleSpan(Typeface.BOLD), queryStartIndex, queryEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
}
