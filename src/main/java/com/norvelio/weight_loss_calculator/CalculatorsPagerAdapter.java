package com.norvelio.weight_loss_calculator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norvelio.weight_loss_calculator.frag.Fragment_BMI;
import com.norvelio.weight_loss_calculator.frag.Fragment_BodyFat;
import com.norvelio.weight_loss_calculator.frag.Fragment_WHTR;

/**
 * The three calculator pages of CalculatorsActivity, in the order of its tab icons: BMI, body fat, WHtR.
 */
class CalculatorsPagerAdapter extends FragmentPagerAdapter {

    CalculatorsPagerAdapter(CalculatorsActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) return new Fragment_BMI();
        if (position == 1) return new Fragment_BodyFat();
        return new Fragment_WHTR();
    }

    @Override
    public int getCount() {
        return 3;
    }
}
