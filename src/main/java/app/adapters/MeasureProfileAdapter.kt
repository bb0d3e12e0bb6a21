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
import data.MeasureProfile
import data.MeasureProfileWithRecords
import app.binding.ProfileSelectionBinding
import app.dialogs.WeightIcon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.settings.WeightFormatter
import utils.DateFormatter

class MeasureProfileAdapter(
    private val itemClickListener: (MeasureProfile) -> Unit,
    private val optionsClickListener: (MeasureProfile, View) -> Unit
) : RecyclerView.Adapter<MeasureProfileAdapter.ProfileViewHolder>() {

    private var profiles: MutableList<MeasureProfileWithRecords?> = arrayListOf()

    fun setProfiles(newProfiles: List<MeasureProfileWithRecords?>) {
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
        // Entries must be non-null by bind time, or this cast throws.
        holder.bind(profiles[position] as MeasureProfileWithRecords)
    }

    inner class ProfileViewHolder(
        private val context: Context,
        private val itemClickListener: (MeasureProfile) -> Unit,
        private val optionsClickListener: (MeasureProfile, View) -> Unit,
        private val binding: ProfileSelectionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(profileWithRecords: MeasureProfileWithRecords) {
            // Records are newest first, so the first is the latest. A profile without records is
            // not bound.
            val lastRecord = profileWithRecords.records.firstOrNull() ?: return
            // With records e, d, c, b, a, f (newest first), this gives a, b, c, d, e.
            val recordsNew = profileWithRecords.records
                .take(5)
                .reversed()
            // Throws if the profile is null.
            val profile = profileWithRecords.profile!!
            val chart = TrendLineChart(context, binding.chartMeasureMini)
            binding.profileIcon.setImageResource(WeightIcon.iconResource(profile.icon))
            binding.profileName.text = profile.name
            binding.lastRecordDate.text = DateFormatter.formatShortDate(context, lastRecord.timestamp)
            binding.lastRecordLength.text = WeightFormatter.formatValue(
                context,
                lastRecord.lengthCm,
                valueTextSize = 24,
                unitTextSize = 14
            )
            binding.profileMenuButton.setOnClickListener {
                optionsClickListener.invoke(profile, it)
            }
            binding.root.setOnClickListener {
                itemClickListener.invoke(profile)
            }
            (context as AppCompatActivity).lifecycleScope.launch(Dispatchers.Default) {
                // The update runs on Dispatchers.Default in the activity's lifecycleScope, so it
                // is cancelled with the activity, and the context must be an AppCompatActivity.
                // Reaching here means at least one record, so a single record gives no trend.
                if (recordsNew.size <= 1) {
                    chart.updateTrend(null)
                } else {
                    // Passes the points newest first again: e, d, c, b, a.
                    chart.updateTrend(recordsNew.reversed())
                }
            }
        }
    }
}
