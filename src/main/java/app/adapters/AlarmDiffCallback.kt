/*
 * Tells DiffUtil how two snapshots of an alarm list differ: rows are matched by id, then compared
 * with Alarm's equals to decide whether a matched row must be rebound.
 */
package app.adapters

import alarm.Alarm
import androidx.recyclerview.widget.DiffUtil

class AlarmDiffCallback(
    private val oldAlarms: List<Alarm>,
    private val newAlarms: List<Alarm>
) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Identity only: an alarm whose fields changed but whose id stayed the same is kept as the
        // same row, then checked by areContentsTheSame.
        return this.oldAlarms[oldItemPosition].id == this.newAlarms[newItemPosition].id
    }

    override fun getOldListSize(): Int {
        return this.oldAlarms.size
    }

    override fun getNewListSize(): Int {
        return this.newAlarms.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return this.oldAlarms[oldItemPosition] == this.newAlarms[newItemPosition]
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        // The base callback returns null here, so a changed row is rebound in full rather than
        // partly updated.
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
}
