/*
 * Lists measurement records in a RecyclerView, and each row shows its date, length, comment,
 * start-point flag, photo and the change from the record after it in the list. setRecords swaps
 * the list with a DiffUtil update and then forces a full redraw a second later. bind reads the
 * shared records list to find each row's neighbour. The diary size setting picks the row layout
 * when a holder is created and also decides whether the placeholder photo is shown.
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
import com.bumptech.glide.Glide
import com.norvelio.weight_loss_calculator.R
import app.weight.model.MeasureRecord
import app.settings.SettingsStore
import app.settings.WeightFormatter
import dates.DateFormatter
import utils.ViewUtils

class MeasureHistoryAdapter(
    private val itemClickListener: (MeasureRecord) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var records: MutableList<MeasureRecord> = arrayListOf()

    fun setRecords(newRecords: List<MeasureRecord>) {
        val diffCallback = MeasureRecordDiffCallback(records, newRecords)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        // Clearing only after calculateDiff keeps the old contents available for the comparison.
        records.clear()
        records.addAll(newRecords)

        // A diff update need not rebind rows whose own record is unchanged, yet their change text
        // depends on the neighbouring record, which the delayed full redraw refreshes. Handler()
        // uses the calling thread's Looper, so this must run on a Looper thread such as the main
        // thread.
        diffResult.dispatchUpdatesTo(this)

        // Redraw all rows a second later
        Handler().postDelayed({ notifyDataSetChanged() }, 1000)
    }

    override fun getItemCount() = records.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The setting is read only when a holder is created, so holders already built keep their
        // layout until RecyclerView creates new ones.
        val itemLayoutId = if (SettingsStore.isDiaryItemLarge()) {
            R.layout.item_diary_measure_large
        } else {
            R.layout.item_diary_measure_compact
        }
        val itemLayout = LayoutInflater.from(parent.context).inflate(itemLayoutId, parent, false)
        return HistoryViewHolder(parent.context, itemLayout, itemClickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as HistoryViewHolder).bind(records[position])
    }

    inner class HistoryViewHolder(
        private val context: Context,
        itemLayout: View,
        private val itemClickListener: (MeasureRecord) -> Unit
    ) : RecyclerView.ViewHolder(itemLayout) {

        private val dateText: TextView = itemView.findViewById(R.id.tvHistoryItemDate)
        private val measureChangeText: TextView =
            itemView.findViewById(R.id.tvHistoryItemMeasureChange)
        private val commentText: TextView = itemView.findViewById(R.id.tvHistoryItemComment)
        private val measureValueText: TextView =
            itemView.findViewById(R.id.tvHistoryItemMeasureValue)
        private val measurePhoto: ImageView = itemView.findViewById(R.id.ivHistoryMeasurePhoto)
        private val startPointFlag: ImageView = itemView.findViewById(R.id.ivFlagStartPoint)

        fun bind(record: MeasureRecord) {
            dateText.text = DateFormatter.formatDate(itemView.context, record.timestamp)
            // The next record in the list serves as the previous measurement. For the last row the
            // index equals records.size, which is out of range, so the record is compared with
            // itself and the change is 0. With lengths 80 then 82, the first row shows 80 - 82 =
            // -2.
            val prevMeasurePosition = records.indexOf(record) + 1
            val prevMeasureRecord = if (prevMeasurePosition in 0..(records.size - 1)) {
                records[prevMeasurePosition]
            } else {
                record
            }
            val measureChange = record.lengthCm - prevMeasureRecord.lengthCm
            measureChangeText.text = WeightFormatter.formatHeightDifference(itemView.context, measureChange, 14, 14)
            commentText.text = record.comment
            if (record.comment.isEmpty()) {
                ViewUtils.hide(commentText)
            } else {
                ViewUtils.show(commentText)
            }
            if (record.isStartingPoint) {
                ViewUtils.show(startPointFlag)
            } else {
                // INVISIBLE keeps the space the flag takes in the layout.
                startPointFlag.visibility = View.INVISIBLE
            }
            measureValueText.text = WeightFormatter.formatLength(
                itemView.context,
                record.lengthCm,
                valueSize = 24,
                unitSize = 14
            )
            // Compact rows show no image for the placeholder photo
            val photoUri = if (
                !SettingsStore.isDiaryItemLarge()
                && record.photoUri == MeasureRecord.defaultPhotoUri
            ) {
                null
            } else {
                record.photoUri
            }
            // Loading on every bind, even with a null model, replaces the photo a recycled row
            // showed for an earlier record.
            Glide.with(itemView.context).load(photoUri).into(measurePhoto)
            itemView.setOnClickListener {
                itemClickListener.invoke(record)
            }
        }
    }
}
