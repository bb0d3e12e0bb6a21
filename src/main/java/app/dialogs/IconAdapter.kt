/*
 * Shows an array of WeightIcon values in a RecyclerView, where each row displays the icon's
 * drawable and label taken from WeightIcon.getIconRes and getIconLabel. A tap on a row passes that
 * icon to itemClickListener. setItems replaces the whole array and triggers a full refresh, so the
 * adapter keeps no per-item change tracking.
 */
package app.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemProfileIconBinding

class IconAdapter(private val context: Context,
                  private val itemClickListener: (WeightIcon) -> Unit) : RecyclerView.Adapter<IconAdapter.IconViewHolder>() {

    private var items: Array<WeightIcon> = arrayOf()

    fun setItems(items: Array<WeightIcon>) {
        this.items = items
        // This redraws all rows, because there is no diffing between the old and new arrays.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemProfileIconBinding.inflate(layoutInflater, parent, false)
        // The adapter's own context, not the parent's, is handed to the holder for the label
        // lookup.
        return IconViewHolder(context, itemClickListener, binding)
    }

    override fun onBindViewHolder(holder: IconViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount(): Int = items.size

    inner class IconViewHolder(private val context: Context,
                               private val itemClickListener: (WeightIcon) -> Unit,
                               private val binding: ItemProfileIconBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(icon: WeightIcon) {
            binding.icon.setImageResource(WeightIcon.getIconRes(icon))
            binding.icon.contentDescription = context.getString(WeightIcon.getIconLabel(icon))
            // The listener is set again on every bind because holders are recycled, so each click
            // reports the icon currently bound to the row.
            binding.root.setOnClickListener { onIconClicked(icon, it) }
        }

        private fun onIconClicked(icon: WeightIcon, @Suppress("UNUSED_PARAMETER") view: View) {
            itemClickListener.invoke(icon)
        }

    }
}
