package com.norvelio.weight_loss_calculator;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * A selected calculator tab turns the pager to its page.
 */
class TabSelectedListener implements TabLayout.OnTabSelectedListener {

    private final ViewPager viewPager;

    TabSelectedListener(CalculatorsActivity activity, ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
