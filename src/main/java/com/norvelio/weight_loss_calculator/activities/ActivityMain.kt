/*
 * The main screen shows three tabs (weight, measurements and calculators) in a ViewPager, with a
 * bottom navigation bar kept in step with it in both directions. onCreate inflates the binding and
 * sets up the pager before the nav bar, because setting up the nav bar selects the first tab, and
 * that needs the pager's adapter. It then schedules the retention alarm and counts the launch on
 * fresh starts only. It also queues staggered widget refreshes and loads a banner ad once ads are
 * ready.
 */
package com.norvelio.weight_loss_calculator.activities

import android.app.NotificationManager
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout

import androidx.core.view.iterator
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.widget.WidgetProviderBmi
import com.norvelio.weight_loss_calculator.widget.WidgetProviderMeasure
import com.norvelio.weight_loss_calculator.widget.WidgetProviderWeight
import com.google.firebase.crashlytics.FirebaseCrashlytics

import app.ui.BaseActivity
import app.binding.ActivityMainBinding
import app.measure.CalculatorsFragment
import app.measure.MeasureFragment
import app.measure.WeightFragment
import app.settings.RetentionReminder
import app.settings.SettingsStore
import app.settings.ThemeUtils
import rater.RateManager
import ads.AdHelper
import ads.AdBanner

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ActivityMain : BaseActivity() {

    private lateinit var binding: ActivityMainBinding
    /**
     * Menu item ids in menu order, so a list index equals a pager position; the menu's order must
     * match the TabPosition codes.
     */
    private lateinit var menuItemIdList: List<Int>

    /**
     * Each code is both a pager position and an index into menuItemIdList, and getItem switches on
     * these codes.
     */
    enum class TabPosition(val code: Int) {
        WEIGHT(0),
        MEASUREMENTS(1),
        CALCULATORS(2)
    }

    /**
     * The AdBanner is only created when the banner is first shown.
     */
    private val adHelperLazy = lazy { AdBanner(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", this) }
    /**
     * The banner is first read inside the runWhenReady callback, so the AdBanner is built only
     * there.
     */
    private val adHelper: AdBanner by adHelperLazy

    private fun setupBottomNav() {
        // With three menu items, pager position 1 maps to the second item's id.
        menuItemIdList = binding.bottomNavigation.menu.iterator().asSequence().map { it.itemId }.toList()

        binding.bottomNavigation.setBackgroundColor(ThemeUtils.getThemeColor(this, R.attr.colorSurface))

        val colors = intArrayOf(
            ThemeUtils.getThemeColor(this, R.attr.colorSecondary),
            ThemeUtils.getThemeColor(this, R.attr.colorControlNormal)
        )
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )
        // The checked state gets colorSecondary and every other state gets colorControlNormal, for
        // both icons and labels.
        val colorStateList = ColorStateList(states, colors)
        binding.bottomNavigation.itemIconTintList = colorStateList
        binding.bottomNavigation.itemTextColor = colorStateList

        binding.bottomNavigation.setOnItemSelectedListener { item ->
            onNavItemSelected(item)
        }
        // Keeps the nav bar in step when the pager's page changes; the range check skips positions
        // that have no menu item.
        binding.viewPagerWeight.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                if (position >= 0 && position < menuItemIdList.size) {
                    binding.bottomNavigation.selectedItemId = menuItemIdList[position]
                }
            }
        })
        val initialTab = TabPosition.WEIGHT.code
        // Selects the nav item and also moves the pager directly to the WEIGHT page.
        binding.bottomNavigation.selectedItemId = menuItemIdList[initialTab]
        selectTab(initialTab)
    }

    private fun onNavItemSelected(item: MenuItem): Boolean {
        val navId = item.itemId
        // indexOf gives -1 for an id not in the menu; that case still returns true, so the item is
        // shown as selected.
        val navPosition = menuItemIdList.indexOf(navId)
        if (navPosition != -1) {
            return selectTab(navPosition)
        }
        return true
    }

    private fun setupViewPager() {
        with(binding.viewPagerWeight) {
            adapter = MainPagerAdapter(supportFragmentManager)
            setPagingEnabled(false)
            // A limit of 2 keeps the other two of the three pages alive around any current page,
            // so switching tabs does not rebuild them.
            offscreenPageLimit = 2
        }
    }

    private fun selectTab(position: Int): Boolean {
        // Jumps to the page with no scroll animation.
        binding.viewPagerWeight.setCurrentItem(position, false)
        return true
    }

    // Refreshes each widget type after its own delay
    private fun updateWidgets() {
        FirebaseCrashlytics.getInstance().log("Updating widgets")
        // These coroutines run in lifecycleScope, so a refresh still waiting when the activity is
        // destroyed is cancelled; the three refreshes fire at about 5, 10 and 15 seconds.
        lifecycleScope.launch {
            delay(5000)
            WidgetProviderWeight.sendForceUpdate(this@ActivityMain)
        }
        lifecycleScope.launch {
            delay(10000)
            WidgetProviderBmi.sendForceUpdate(this@ActivityMain)
        }
        lifecycleScope.launch {
            delay(15000)
            WidgetProviderMeasure.sendForceUpdate(this@ActivityMain)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViewPager()
        setupBottomNav()
        RetentionReminder.scheduleRetentionAlarm(this)
        // Dismiss the notification with id 11 if it is still showing
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(11)
        // A recreated activity, such as after rotation, has a saved state and is not counted as a
        // launch.
        if (savedInstanceState == null) {
            RateManager.getInstance(this).recordLaunch()
        }
        updateWidgets()
        AdHelper.runWhenReady(this) {
            val container: FrameLayout = this.findViewById(R.id.adContainer)
            adHelper.load(container, isPremium())
        }
    }

    /**
     * With this behavior, only the current page's fragment is resumed; the others stop at started.
     */
    private class MainPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment {
            return when (position) {
                TabPosition.WEIGHT.code -> {
                    // The profile id is read only when this fragment is created;
                    // FragmentPagerAdapter calls getItem only when no fragment exists yet for that
                    // position.
                    val profileId = SettingsStore.lastUsedWeightProfileId
                    WeightFragment.newInstance(profileId)
                }

                TabPosition.MEASUREMENTS.code -> {
                    MeasureFragment.newInstance()
                }

                TabPosition.CALCULATORS.code -> {
                    CalculatorsFragment.newInstance()
                }

                else -> {
                    throw IllegalArgumentException("Unknown index $position")
                }
            }
        }

        /**
         * Must equal the number of TabPosition codes, or getItem throws for the extra position.
         */
        override fun getCount(): Int = 3
    }
}
