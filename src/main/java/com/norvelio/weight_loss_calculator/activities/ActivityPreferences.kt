/*
 * Settings screen that places a SettingsFragment into R.id.container. The toolbar's navigation
 * button finishes the activity. A window-insets listener gives the content view bottom padding
 * equal to the system bars' bottom inset. launch starts the screen through the caller's
 * ActivityResultLauncher, so the caller is called back when it closes.
 */
package com.norvelio.weight_loss_calculator.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.norvelio.weight_loss_calculator.R
import androidx.activity.result.ActivityResultLauncher
import app.ui.BaseActivity
import unnamed.SettingsFragment

/**
 * Settings screen rendering the `SettingsFragment`.
 */
class ActivityPreferences : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preferences)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener { closeOnClick(it) }

        // Load fragment
        val settingsFragment = SettingsFragment()
        // Runs on every onCreate, including recreation, and replace removes whatever fragment the
        // container already holds, so the container ends up with the new instance.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.container,
                settingsFragment
            )
            .commit()

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.content)) { v, insets ->
            applyInsetsPadding(v, insets)
        }
    }

    /**
     * Only the bottom padding follows the system bars; the left, top and right padding stay as
     * they are. The insets are passed on unconsumed.
     */
    private fun applyInsetsPadding(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, systemBars.bottom)
        return insets
    }

    private fun closeOnClick(view: View) {
        finish()
    }

    companion object {

        /** Launches the preference activity. */
        fun launch(context: Context, adOnCloseLauncher: ActivityResultLauncher<Intent>) {
            // Nothing is put in the intent; the screen needs no arguments.
            adOnCloseLauncher.launch(Intent(context, ActivityPreferences::class.java))
        }
    }
}
