/*
 * Inflates a fixed row layout into itself, keeps references to its child views, and fills the
 * icon, icon tint, beats text, description and separator visibility from XML attributes at
 * construction time. Afterwards the setters change only the beats and percentage texts.
 */
package com.norvelio.weight_loss_calculator.views

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.norvelio.weight_loss_calculator.R
import utils.ViewUtils

class CardRowView : ConstraintLayout {

    private lateinit var containerLayout: ConstraintLayout
    private lateinit var iconView : AppCompatImageView
    private lateinit var separatorView : AppCompatImageView
    private lateinit var beatsRangeText : TextView
    private lateinit var descriptionText : TextView
    private lateinit var percentageRangeText : TextView

    /**
     * This is the only constructor, so every lateinit view is bound before any setter can run.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)  {
        bindViews(attrs)
    }

    private fun bindViews(attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.view_card_row, this)
        containerLayout = findViewById(com.norvelio.weight_loss_calculator.R.id.container)
        iconView = findViewById(R.id.ivIcon)
        separatorView = findViewById(R.id.ivSeparator)
        beatsRangeText = findViewById(R.id.tvBeatsRange)
        descriptionText = findViewById(R.id.tvDescription)
        percentageRangeText = findViewById(R.id.tvPercentageRange)

        // The views are bound before this return, so the setters still work when there are no
        // attributes; only the styled values are skipped.
        attrs ?: return
        // The indices 0 to 5 are positions within R.styleable.CardRowView, not attribute ids.
        // Reordering that array changes which value each read below returns.
        val styledAttributes: TypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.CardRowView, 0,0)
        iconView.setImageResource(styledAttributes.getResourceId(4,0))
        beatsRangeText.text = styledAttributes.getString(5)
        descriptionText.text = styledAttributes.getString(1)
        iconView.imageTintList = ColorStateList.valueOf(styledAttributes.getColor(0, Color.TRANSPARENT))
        // The separator stays visible unless the attribute is present and false, because a missing
        // value defaults to true.
        if(!styledAttributes.getBoolean(2, true)) {
            ViewUtils.hide(separatorView)
        }
        // Recycling hands the TypedArray back for reuse, so no reads may come after this line.
        styledAttributes.recycle()
    }


    fun setBeatsRange(beatsRangeString: String) {
        beatsRangeText.text = beatsRangeString
    }


    /**
     * Sets the same view as setBeatsRange but takes any CharSequence, so styled text keeps its
     * spans.
     */
    fun setValue(beatsRangeString: CharSequence) {
        beatsRangeText.text = beatsRangeString
    }


    fun setPercentRange(rangeString: String) {
        percentageRangeText.text = rangeString
    }

}
