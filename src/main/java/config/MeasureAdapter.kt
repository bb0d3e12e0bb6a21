/*
 * Lists the measure profiles handed to setItems as rows showing each icon and name, and passes a
 * profile's id to the constructor's callback when its row is tapped. setItems replaces the whole
 * list and refreshes all rows, and each holder keeps its binding so onBindViewHolder only fills it
 * in.
 */
package config

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemWidgetProfileSelectionBinding
import app.dialogs.WeightIcon
import app.weight.model.MeasureProfile

/**
 * Measure profiles offered by a widget's configure screen; a tap passes the profile id on.
 */
class MeasureAdapter(private val onProfileClick: (Long) -> Unit) : RecyclerView.Adapter<MeasureAdapter.ProfileViewHolder>() {

    private var items: List<MeasureProfile> = emptyList()

    fun setItems(profiles: List<MeasureProfile>) {
        items = profiles
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder =
        ProfileViewHolder(ItemWidgetProfileSelectionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        val profile = items[position]
        holder.binding.profileIcon.setImageResource(WeightIcon.getIconRes(profile.icon))
        holder.binding.profileName.text = profile.name
        // Set on every bind, so a recycled row reports the profile it currently shows.
        holder.binding.root.setOnClickListener { onProfileClick(profile.id) }
    }

    class ProfileViewHolder(val binding: ItemWidgetProfileSelectionBinding) : RecyclerView.ViewHolder(binding.root)
}
