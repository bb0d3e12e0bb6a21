/*
 * Tells DiffUtil how two snapshots of a MeasureRecord list differ: rows with equal ids are treated
 * as one item that may have moved, and MeasureRecord's equals then decides whether that item's
 * content changed.
 */
package app.adapters

import androidx.recyclerview.widget.DiffUtil
import app.weight.model.MeasureRecord

class MeasureRecordDiffCallback(
    private val oldMeasureRecords: List<MeasureRecord>,
    private val newMeasureRecords: List<MeasureRecord>
) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Two different records that share an id are treated as one row, so ids are expected to be
        // unique within each list.
        return this.oldMeasureRecords[oldItemPosition].id == this.newMeasureRecords[newItemPosition].id
    }

    override fun getOldListSize(): Int {
        return this.oldMeasureRecords.size
    }

    override fun getNewListSize(): Int {
        return this.newMeasureRecords.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // DiffUtil calls this only for pairs that areItemsTheSame already matched.
        return this.oldMeasureRecords[oldItemPosition] == this.newMeasureRecords[newItemPosition]
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        // A null payload from the base class means a changed row gets a full rebind.
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
}
