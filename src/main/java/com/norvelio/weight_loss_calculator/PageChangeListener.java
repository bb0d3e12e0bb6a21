package com.norvelio.weight_loss_calculator;

import androidx.viewpager.widget.ViewPager;

/**
 * The page shown in CalculatorsActivity sets its title and the page whose info the menu shows.
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final CalculatorsActivity activity;

    PageChangeListener(CalculatorsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.calcTitle.setText(activity.titles[position]);
        activity.currentInfoPage = position;
    }
}
