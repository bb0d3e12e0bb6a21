/*
 * Shows a list of user comments in a RecyclerView: submitItems swaps the whole list and redraws
 * every row, and each row's holder turns the comment's string resource IDs into text.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemPremiumCommentBinding

class RecordAdapter : RecyclerView.Adapter<RecordAdapter.RecordViewHolder>() {

    /**
     * Empty until submitItems is called, so the list shows no rows at first.
     */
    private var items: List<UserComment> = ArrayList(0)

    override fun getItemCount(): Int = items.size

    fun submitItems(items: List<UserComment>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
        val binding = ItemPremiumCommentBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return RecordViewHolder(parent.context, binding)
    }

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        val record = items[position]
        holder.bind(record)
    }


    /**
     * Keeps the parent's context because UserComment carries string resource IDs rather than text,
     * and getString needs a context to resolve them.
     */
    inner class RecordViewHolder(
        private val context: Context,
        private val binding: ItemPremiumCommentBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(record: UserComment) = with(binding) {
            userName.text = context.getString(record.userNameRes)
            comment.text = context.getString(record.commentRes)
        }
    }

}
