/*
 * Shows the weight diary as a list of rows, each with date, two percentage values, weight, the
 * change from the next record, an optional comment, a start flag and a photo. setRecords diffs the
 * old and new lists to animate changes, then a second later rebinds every row, because each row's
 * change value depends on the record after it. Row layout size and whether a default photo is
 * shown both come from SettingsStore at the time of creation or binding.
 */
package app.adapters

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import dates.DateFormatter
import app.settings.SettingsStore
import app.settings.WeightFormatter
import app.util.NumberFormatter
import utils.ViewUtils
import app.weight.model.WeightRecord
import com.bumptech.glide.Glide
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.core.App

class WeightHistoryAdapter(
    private val itemClickListener: (WeightRecord) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owned by the adapter and only replaced in place inside setRecords, so the diff callback and
     * the view holders read the same list.
     */
    private val records: MutableList<WeightRecord> = mutableListOf()

    fun setRecords(records: List<WeightRecord>) {
        // The diff must be computed before clear(), because the callback holds this same list as
        // its old side; clearing first would make the old list empty.
        val diffResult = DiffUtil.calculateDiff(WeightRecordDiffCallback(this.records, records))
        this.records.clear()
        this.records.addAll(records)
        // Dispatching after the list is updated keeps the adapter's counts consistent with the
        // animations DiffUtil sends.
        diffResult.dispatchUpdatesTo(this)
        // Full rebind a second later so rows that depend on their neighbours get refreshed
        Handler().postDelayed({
            refreshAfterDelay()
        }, 1000)
    }

    private fun refreshAfterDelay() {
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return this.records.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as WeightViewHolder).bind(this.records[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The setting is read when a holder is created, so holders that already exist keep the
        // layout they were inflated with.
        val layout = if (SettingsStore.isDiaryItemLarge()) {
            R.layout.item_diary_weight_large
        } else {
            R.layout.item_diary_weight_compact
        }
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return WeightViewHolder(parent.context, view, itemClickListener)
    }

    inner class WeightViewHolder(
        private val context: Context,
        itemLayout: View,
        private val itemClickListener: (WeightRecord) -> Unit
    ) :
        RecyclerView.ViewHolder(itemLayout) {

        /**
         * Both layouts must contain every one of these ids, or findViewById returns null and this
         * non-null property fails.
         */
        private val tvDate: TextView = itemView.findViewById(R.id.tvHistoryItemDate)
        private val tvBMI: TextView = itemView.findViewById(R.id.tvHistoryItemBMI)
        private val tvFatPercent: TextView = itemView.findViewById(R.id.tvHistoryItemFatPercent)
        private val tvWeightChange: TextView = itemView.findViewById(R.id.tvHistoryItemWeightChange)
        private val tvComment: TextView = itemView.findViewById(R.id.tvHistoryItemComment)
        private val tvWeightValue: TextView = itemView.findViewById(R.id.tvHistoryItemWeightValue)
        private val ivPhoto: ImageView =
            itemView.findViewById(R.id.ivHistoryItemWeightPhoto)
        private val ivStartPoint: ImageView = itemView.findViewById(R.id.ivFlagStartPoint)

        fun bind(record: WeightRecord) {
            tvDate.text = DateFormatter.formatDate(itemView.context, record.timestamp)
            val bmiString = App.appContext.getString(R.string.format_bmi)
            tvBMI.text = String.format(
                bmiString, NumberFormatter.format(
                    record.fatPercent
                )
            )
            val fatPercentString = App.appContext.getString(R.string.format_fat_with_label)
            tvFatPercent.text = String.format(
                fatPercentString, NumberFormatter.format(
                    record.waterPercent
                )
            )

            // Change is measured against the following record; the last record compares with itself
            val position = this@WeightHistoryAdapter.records.indexOf(record) + 1
            val nextRecord =
                if (position >= 0 && position < this@WeightHistoryAdapter.records.size)
                    this@WeightHistoryAdapter.records[position]
                else
                    record
            val differenceValue = record.weight - nextRecord.weight
            tvWeightChange.text = WeightFormatter.formatWeightDifference(
                itemView.context,
                differenceValue, 14, 14
            )

            tvComment.text = record.comment
            // Empty comments hide the text view, so the row takes no space for it.
            if (record.comment.isEmpty()) {
                ViewUtils.hide(tvComment)
            } else {
                tvComment.visibility = View.VISIBLE
            }

            if (record.isStartingPoint) {
                ivStartPoint.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the flag's space, so rows with and without the flag line up.
                ivStartPoint.visibility = View.INVISIBLE
            }
            tvWeightValue.text = WeightFormatter.formatWeight(
                itemView.context,
                record.weight, valueSize = 24, unitSize = 14
            )

            // The compact layout shows no image for the default photo
            val url = if (
                SettingsStore.isDiaryItemLarge() ||
                record.photoUri != WeightRecord.defaultPhotoUri
            ) {
                record.photoUri
            } else {
                null
            }
            // A load is issued on every bind, even with null, so the new request replaces whatever
            // this recycled view was loading before.
            Glide.with(itemView.context)
                .load(url)
                .into(ivPhoto)
            itemView.setOnClickListener { onItemClicked(record, it) }
        }

        private fun onItemClicked(record: WeightRecord, view: View) {
            itemClickListener.invoke(record)
        }
    }
}
