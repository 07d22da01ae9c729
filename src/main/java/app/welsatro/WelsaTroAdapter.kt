/*
 * Shows one special meal selector row per flight segment through a diffing list adapter, and keeps
 * a separate mutable copy of the segments in which selector changes are recorded by position.
 */
package app.welsatro

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.ui.model.SegmentWelsaTroUiItem
import pl.droidsonroids.gulfair.domain.mmb.R

class WelsaTroAdapter(
    private val onPreorderMealLinkClick: () -> Unit
) : ListAdapter<SegmentWelsaTroUiItem, WelsaTroViewHolder>(WelsaTroDiffCallback) {
    lateinit var specialMealsList: MutableList<SegmentWelsaTroUiItem>

    fun submitMeals(list: List<SegmentWelsaTroUiItem>) {
        specialMealsList = list.toMutableList()
        submitList(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WelsaTroViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.mmb_segment_special_meal_item, parent, false)
        return WelsaTroViewHolder(
            view,
            ::onMealSelected,
            onPreorderMealLinkClick
        )
    }

    override fun onBindViewHolder(holder: WelsaTroViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Writes the change through copy, so only welsaTroCode differs. The list shown by the adapter
     * is not touched. This throws if submitMeals has not run, because the lateinit list is then
     * unset.
     */
    private fun onMealSelected(welsaTroCode: String?, position: Int) {
        specialMealsList[position] = specialMealsList[position].copy(welsaTroCode = welsaTroCode)
    }
}
