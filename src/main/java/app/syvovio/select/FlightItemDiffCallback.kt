package app.syvovio.select

import androidx.recyclerview.widget.DiffUtil
import preorder.segment.SegmentUiItem

/**
 * Matches rows by segmentId, then compares whole items with equals to decide whether a row needs
 * rebinding.
 */
object FlightItemDiffCallback : DiffUtil.ItemCallback<SegmentUiItem>() {
    override fun areItemsTheSame(oldItem: SegmentUiItem, newItem: SegmentUiItem): Boolean =
        oldItem.segmentId == newItem.segmentId

    override fun areContentsTheSame(oldItem: SegmentUiItem, newItem: SegmentUiItem): Boolean =
        oldItem == newItem
}
