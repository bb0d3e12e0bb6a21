/*
 * Diffs a list that mixes MeasureState entries with plain Int entries, so one RecyclerView can
 * hold both kinds of row; pairs are matched only when both sides have the same kind, and any mixed
 * pair counts as different.
 */
package app.adapters

import androidx.recyclerview.widget.DiffUtil
import app.weight.model.MeasureState

class MixedListDiffCallback(
    private val oldList: List<Any>,
    private val newList: List<Any>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return when {
            // Matched by profile id; two states whose profile is null, or whose profile ids are
            // both null, count as the same item.
            oldItem is MeasureState && newItem is MeasureState -> oldItem.profile?.id == newItem.profile?.id
            // An Int entry is its own identity, so for example 3 and 3 match while 3 and 4 are a
            // removal plus an insertion.
            oldItem is Int && newItem is Int -> oldItem == newItem
            else -> false
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        return when {
            // Same profile but any difference in the MeasureState's equals triggers a rebind of
            // that row.
            oldItem is MeasureState && newItem is MeasureState -> oldItem == newItem
            oldItem is Int && newItem is Int -> oldItem == newItem
            else -> false
        }
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
}
