package app.syvovio.select

import androidx.recyclerview.widget.DiffUtil
import preorder.segment.SegmentUiItem

/**
 * Matches rows by id, then compares whole items with equals to decide whether a row needs
 * rebinding.
 */
internal object FlightItemDiffCallback : DiffUtil.ItemCallback<SegmentUiItem>() {
    override fun areItemsTheSame(oldItem: SegmentUiItem, newItem: SegmentUiItem): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: SegmentUiItem, newItem: SegmentUiItem): Boolean =
        oldItem == newItem
}
