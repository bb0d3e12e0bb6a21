/*
 * Lists measure profiles, and each row shows the profile's icon, name, latest record date and
 * length, and a small trend chart of its recent records. setProfiles swaps the list of
 * MeasureState entries with a DiffUtil update, and bind reads one entry to fill its row. Row
 * clicks and the menu button report back through the two listeners given to the constructor, while
 * the chart is updated in a coroutine started from the hosting activity.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.chart.TrendLineChart
import app.weight.model.MeasureProfile
import app.weight.model.MeasureState
import app.binding.ProfileSelectionBinding
import app.dialogs.WeightIcon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.settings.WeightFormatter
import dates.DateFormatter

class MeasureProfileAdapter(
    private val itemClickListener: (MeasureProfile) -> Unit,
    private val optionsClickListener: (MeasureProfile, View) -> Unit
) : RecyclerView.Adapter<MeasureProfileAdapter.ProfileViewHolder>() {

    private var profiles: MutableList<MeasureState> = arrayListOf()

    fun setProfiles(newProfiles: List<MeasureState>) {
        // The diff runs before the list is cleared so it can compare the old contents with the new
        // ones.
        val diffCallback = MixedListDiffCallback(profiles, newProfiles)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        profiles.clear()
        profiles.addAll(newProfiles)

        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount() = profiles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        val itemLayout = LayoutInflater.from(parent.context)
        return ProfileViewHolder(
            parent.context,
            itemClickListener,
            optionsClickListener,
            ProfileSelectionBinding.inflate(itemLayout, parent, false),
        )
    }

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        holder.bind(profiles[position])
    }

    inner class ProfileViewHolder(
        private val context: Context,
        private val itemClickListener: (MeasureProfile) -> Unit,
        private val optionsClickListener: (MeasureProfile, View) -> Unit,
        private val binding: ProfileSelectionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(profileWithRecords: MeasureState) {
            // Records are newest first, so the first is the latest. A profile without records
            // shows no date or length.
            val lastRecord = profileWithRecords.records.firstOrNull()
            // Keeps the five newest records and reverses them to oldest first for the chart:
            // records r9, r8, r7, r6, r5, r4 become r5, r6, r7, r8, r9.
            val recordsNew = profileWithRecords.records
                .take(5)
                .reversed()
            // Throws NullPointerException if the state has no profile.
            val profile = profileWithRecords.profile!!
            // A new chart wrapper around the row's chart view is made on every bind.
            val chart = TrendLineChart(context, binding.chartMeasureMini)
            binding.ivProfileIcon.setImageResource(WeightIcon.getIconRes(profile.icon))
            binding.tvProfileName.text = profile.name
            // Empty text when there is no record clears what a recycled row showed before.
            binding.tvLastRecordDate.text = if (lastRecord == null) "" else DateFormatter.formatShortDate(context, lastRecord.timestamp)
            binding.tvLastRecordLength.text = if (lastRecord == null) "" else WeightFormatter.formatLength(
                context,
                lastRecord.lengthCm,
                valueSize = 24,
                unitSize = 14
            )
            binding.btnProfileMenu.setOnClickListener {
                // The clicked button view is passed along with the profile.
                optionsClickListener.invoke(profile, it)
            }
            binding.root.setOnClickListener {
                itemClickListener.invoke(profile)
            }
            (context as AppCompatActivity).lifecycleScope.launch(Dispatchers.Default) {
                // The update runs on Dispatchers.Default in the activity's lifecycleScope, so it
                // is cancelled with the activity, and the context must be an AppCompatActivity.
                // Zero or one record gives no trend.
                if (recordsNew.size <= 1) {
                    chart.updateTrend(null)
                } else {
                    chart.updateTrend(recordsNew)
                }
            }
        }
    }
}
