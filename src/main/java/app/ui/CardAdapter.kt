/*
 * Shows a list of PremiumFeature cards in a RecyclerView. onCreateViewHolder inflates one card
 * binding per holder, and onBindViewHolder fills it with the title, description and image of the
 * item at that position, resolving the strings through the parent's context.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PremiumFeatureCardBinding

class CardAdapter(private val items: List<PremiumFeature>) : RecyclerView.Adapter<CardAdapter.CardViewHolder>() {

    class CardViewHolder(private val context: Context, private val binding: PremiumFeatureCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindCard(cardItem: PremiumFeature) {
            binding.cardTitle.text = context.getString(cardItem.titleRes)
            binding.cardDescription.text = context.getString(cardItem.descriptionRes)
            binding.cardImage.setImageResource(cardItem.imageRes)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        // attachToParent is false because RecyclerView attaches item views itself; parent is still
        // passed so the card root gets its layout params.
        val binding = PremiumFeatureCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val context= parent.context
        return CardViewHolder(context, binding = binding)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        holder.bindCard(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
