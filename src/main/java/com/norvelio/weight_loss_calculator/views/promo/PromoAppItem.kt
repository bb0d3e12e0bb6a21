/*
 * A card-style item that inflates its own layout and shows an icon, a name from a string resource
 * and a rating number. It forwards clicks on the card to a Kotlin lambda.
 */
package com.norvelio.weight_loss_calculator.views.promo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView

import com.norvelio.weight_loss_calculator.R
import com.google.android.material.card.MaterialCardView

class PromoAppItem : FrameLayout {

    private var iconView: AppCompatImageView? = null
    private var nameView: TextView? = null
    private var ratingView: TextView? = null
    private var cardView: MaterialCardView? = null

    /**
     * The constructor has already bound cardView; each call replaces the card's previous click
     * listener.
     */
    fun setOnItemClick(click: () -> Unit) {
        cardView?.setOnClickListener { click.invoke() }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        initViews()
    }


    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_promoapp_item, this)
        iconView = findViewById(R.id.ivIcon)
        nameView = findViewById(R.id.tvName)
        ratingView = findViewById(R.id.tvRating)
        cardView = findViewById(R.id.rootView)
    }


    fun bind(@DrawableRes icon: Int, @StringRes nameText: Int, rating: Float) {
        iconView?.setImageResource(icon)
        nameView?.text = context.resources.getString(nameText)
        // Float.toString is used here, so 4.5f shows as "4.5" with no rounding or locale
        // formatting.
        ratingView?.text = rating.toString()
    }
}
