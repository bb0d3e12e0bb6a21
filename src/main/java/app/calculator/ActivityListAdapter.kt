/*
 * Shows a list of physical activities, each a pair of activity type and minutes, as RecyclerView
 * rows. updateRecords replaces the whole list and redraws every row. onBindViewHolder marks
 * whether a row is last, then ViewHolder.bind fills in the name, the duration and a calorie figure
 * computed from the stored calculator profile. Each row passes the bound pair to the two
 * constructor callbacks: the menu button calls the first, along with the clicked view, and the row
 * body calls the second.
 */
package app.calculator

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemPhysicalActivitiesBinding
import app.metrics.PhysicalActivityType
import app.settings.FormulaCalculator
import app.settings.SettingsStore
import com.norvelio.weight_loss_calculator.R
import app.util.NumberFormatter
import utils.ViewUtils

class ActivityListAdapter internal constructor(
    private val optionsClickListener: (Pair<PhysicalActivityType, Int>, View) -> Unit,
    private val onItemClickListener: (Pair<PhysicalActivityType, Int>) -> Unit
) :
    RecyclerView.Adapter<ActivityListAdapter.ViewHolder>() {

    /**
     * Owned by the adapter: updateRecords copies the caller's elements into this list, so later
     * changes to the caller's list don't show until the next update.
     */
    private var records: MutableList<Pair<PhysicalActivityType, Int>> = ArrayList()


    override fun getItemCount(): Int {
        return records.size
    }


    override fun onBindViewHolder(holder: ActivityListAdapter.ViewHolder, position: Int) {
        val item = records[position]
        // This must come before bind, which reads the flag. With 3 records, only position 2 equals
        // lastIndex, so only that row hides its separator.
        holder.isLastRow = position == records.lastIndex
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPhysicalActivitiesBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(
            parent.context,
            optionsClickListener,
            onItemClickListener,
            binding
        )
    }


    fun updateRecords(newRecords: List<Pair<PhysicalActivityType, Int>>) {
        records.clear()
        records.addAll(newRecords)
        // A full refresh rather than per-item notices. It also rebinds the old last row, so its
        // separator comes back when rows are added after it.
        notifyDataSetChanged()
    }

    /**
     * onBindViewHolder sets isLastRow before each bind, so the last row can hide its separator.
     */
    inner class ViewHolder(
        private val context: Context,
        private val optionsClickListener: (Pair<PhysicalActivityType, Int>, View) -> Unit,
        private val onItemClickListener: (Pair<PhysicalActivityType, Int>) -> Unit,
        private val binding: ItemPhysicalActivitiesBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        var isLastRow = false

        fun bind(activityPair: Pair<PhysicalActivityType, Int>) {

            // Profile values are read from SettingsStore on every bind, so the calorie figure
            // follows the current stored profile rather than anything carried in the pair.
            val store = SettingsStore
            val gender = store.getCalculatorGender()
            val age = store.calculatorAge
            val height = store.calculatorHeight
            val weight = store.getCalculatorWeight()

            binding.activityName.text = PhysicalActivityType.getLocalizedName(context, activityPair.first)
            binding.activityDuration.text = String.format(
                "%s %s",
                NumberFormatter.format(activityPair.second),
                context.getString(R.string.label_hint_duration_minutes)
            )
            val kcalConsumption = FormulaCalculator.calculateCalories(
                weight,
                height,
                age,
                gender,
                activityPair.first,
                activityPair.second
            )
            binding.kcalValue.text = NumberFormatter.format(kcalConsumption)
            // The last row shows no separator
            if (isLastRow) {
                ViewUtils.hide(binding.separator)
            } else {
                ViewUtils.show(binding.separator)
            }
            binding.btnMenu.setOnClickListener { view -> optionsClickListener.invoke(activityPair, view!!) }
            binding.container.setOnClickListener { onItemClickListener.invoke(activityPair) }
        }

    }
}
