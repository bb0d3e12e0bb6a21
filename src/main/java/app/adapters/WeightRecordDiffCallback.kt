/*
 * Tells DiffUtil how two snapshots of the weight diary differ; WeightHistoryAdapter.setRecords
 * uses it to turn a replaced list into item-level moves, inserts, removals and changes.
 */
package app.adapters

import androidx.recyclerview.widget.DiffUtil
import app.weight.model.WeightRecord

class WeightRecordDiffCallback(
    private val oldWeightRecords: List<WeightRecord>,
    private val newWeightRecords: List<WeightRecord>
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Identity is the record id, so an edited record that keeps its id is seen as a change
        // rather than a removal plus an insertion.
        return this.oldWeightRecords[oldItemPosition].id == this.newWeightRecords[newItemPosition].id
    }

    override fun getOldListSize(): Int {
        return this.oldWeightRecords.size
    }

    override fun getNewListSize(): Int {
        return this.newWeightRecords.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Any difference in WeightRecord's equals marks the row changed; neighbours are not
        // considered here, which is why the adapter later rebinds every row.
        return this.oldWeightRecords[oldItemPosition] == this.newWeightRecords[newItemPosition]
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        // The base class returns null, so a changed row is rebound in full.
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
}
