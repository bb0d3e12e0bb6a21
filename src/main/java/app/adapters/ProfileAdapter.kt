/*
 * Shows a list of weight profiles, each with an icon and name, and reports two kinds of taps back
 * to the owner through the lambdas given to the constructor. Every call to setItems replaces the
 * whole list and redraws all rows; each row binds its profile on every bind so recycled rows never
 * keep an old profile's listeners.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemWeightProfileSelectionBinding
import app.dialogs.WeightIcon
import app.weight.model.WeightProfile

class ProfileAdapter(
    private val itemClickListener: (WeightProfile) -> Unit,
    private val optionsClickListener: (WeightProfile, View) -> Unit
) : RecyclerView.Adapter<ProfileAdapter.ProfileViewHolder>() {

    /**
     * Starts empty, so getItemCount is 0 until setItems is first called.
     */
    private var items: List<WeightProfile> = ArrayList(0)

    inner class ProfileViewHolder(
        private val itemClickListener: (WeightProfile) -> Unit,
        private val optionsClickListener: (WeightProfile, View) -> Unit,
        private val binding: ItemWeightProfileSelectionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: WeightProfile) {
            // The stored icon value is turned into a drawable resource by WeightIcon before it is
            // shown.
            val iconRes = WeightIcon.getIconRes(item.icon)
            binding.profileIcon.setImageResource(iconRes)
            binding.profileName.text = item.name
            // The menu button passes its own view along, so the caller can anchor a popup to it.
            binding.profileMenuButton.setOnClickListener { onOptionsClicked(item, it) }
            // Listeners are set again on each bind, so a recycled holder always reports the
            // profile it currently shows.
            binding.root.setOnClickListener { onItemClicked(item, it) }
        }

        private fun onOptionsClicked(item: WeightProfile, view: View) {
            optionsClickListener.invoke(item, view)
        }

        private fun onItemClicked(item: WeightProfile, view: View) {
            // The tapped view is not forwarded; only the profile reaches the item listener.
            itemClickListener.invoke(item)
        }
    }

    /**
     * Indexes the current list directly, so position must be below items.size.
     */
    fun bindItem(holder: ProfileAdapter.ProfileViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileAdapter.ProfileViewHolder {
        val binding = ItemWeightProfileSelectionBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
        return ProfileViewHolder(itemClickListener, optionsClickListener, binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ProfileAdapter.ProfileViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * Keeps the caller's list object as given, without copying, and rebinds every row because no
     * diff is computed.
     */
    fun setItems(items: List<WeightProfile>) {
        this.items = items
        this.notifyDataSetChanged()
    }
}
