/*
 * A DiffUtil callback that treats items with equal titles as the same item and reports a content
 * change only when the two items are unequal.
 */
package app.sheet

import androidx.recyclerview.widget.DiffUtil
import app.pricing3.BelraVexItem

object ItemDiffCallback : DiffUtil.ItemCallback<BelraVexItem>() {

    override fun areItemsTheSame(oldItem: BelraVexItem, newItem: BelraVexItem) = isSameItem(oldItem, newItem)

    override fun areContentsTheSame(oldItem: BelraVexItem, newItem: BelraVexItem) = isSameContent(oldItem, newItem)

    fun isSameItem(oldItem: BelraVexItem, newItem: BelraVexItem): Boolean = oldItem.title == newItem.title

    fun isSameContent(oldItem: BelraVexItem, newItem: BelraVexItem): Boolean = oldItem == newItem
}
