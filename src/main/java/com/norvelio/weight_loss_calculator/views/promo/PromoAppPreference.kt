/*
 * A settings preference whose bound layout holds four PromoAppItem views. Each view gets a fixed
 * icon, name and rating, and its click both logs an analytics event and opens a store page. The
 * four blocks differ only in view id, resources, rating and package-name string.
 */
package com.norvelio.weight_loss_calculator.views.promo

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet

import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

import com.norvelio.weight_loss_calculator.R
import com.google.firebase.analytics.FirebaseAnalytics

import app.utils.PlayStoreLauncher

class PromoAppPreference : Preference {

    /**
     * These three constructors mirror the standard Preference ones, so the class can be created
     * from XML or from code.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    )

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?) : super(context!!)


    /**
     * This runs each time the preference's view is bound, so the listeners are set again and
     * replace the earlier ones.
     */
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        (holder.findViewById(R.id.promoApp_1) as PromoAppItem).apply {
            bind( R.drawable.ic_promoapp_1,  R.string.promoter_appName_1, 4.5f)
            setOnItemClick {
                // The "app" entry holds the same package string that is later passed to the
                // launcher, so the logged event records which promo was tapped.
                val bundle = Bundle()
                bundle.putString("app", "com.example.homeworkout")
                // Inside apply the receiver is the PromoAppItem, so the preference's own context
                // is named explicitly.
                FirebaseAnalytics.getInstance(this@PromoAppPreference.context).logEvent("clicked_promo_app", bundle)
                PlayStoreLauncher.open(this@PromoAppPreference.context, "com.example.homeworkout")
            }
        }

        (holder.findViewById(R.id.promoApp_2) as PromoAppItem).apply {
            bind(R.drawable.ic_promoapp_2, R.string.promoter_appName_2, 4.5f)
            setOnItemClick {
                val bundle = Bundle()
                bundle.putString("app", "com.example.meditation")
                FirebaseAnalytics.getInstance(this@PromoAppPreference.context).logEvent("clicked_promo_app", bundle)
                PlayStoreLauncher.open(this@PromoAppPreference.context, "com.example.meditation")
            }
        }

        (holder.findViewById(R.id.promoApp_3) as PromoAppItem).apply {
            bind(R.drawable.ic_promoapp_3, R.string.promoter_appName_3, 4.7f)
            setOnItemClick {
                val bundle = Bundle()
                bundle.putString("app", "com.example.bellyfat")
                FirebaseAnalytics.getInstance(this@PromoAppPreference.context).logEvent("clicked_promo_app", bundle)
                PlayStoreLauncher.open(this@PromoAppPreference.context, "com.example.bellyfat")
            }
        }

        (holder.findViewById(R.id.promoApp_4) as PromoAppItem).apply {
            bind( R.drawable.ic_promoapp_4, R.string.promoter_appName_4, 4.8f)
            setOnItemClick {
                val bundle = Bundle()
                bundle.putString("app", "com.example.babytracker")
                FirebaseAnalytics.getInstance(this@PromoAppPreference.context).logEvent("clicked_promo_app", bundle)
                PlayStoreLauncher.open(this@PromoAppPreference.context, "com.example.babytracker")
            }
        }
    }

}
