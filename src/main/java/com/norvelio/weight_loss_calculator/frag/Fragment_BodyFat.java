/*
 * Calculates body-fat percentage, fat mass and lean mass from age, weight, height, neck, waist
 * and, for women, hip measurements typed in metric or imperial units. It shows the result as a
 * counting-up number, a two-slice chart and four range labels that depend on age and sex. Every
 * keystroke, gender toggle or unit toggle goes through updateScreen, which debounces onto a
 * main-thread Handler. The delayed updateRunnable then validates the fields, converts imperial
 * lengths to centimetres, computes the percentage, refreshes the views and persists the inputs.
 * The flags mIsMetric and mIsWoman are shared by the calculation, validation, saving and loading
 * paths.
 */
package com.norvelio.weight_loss_calculator.frag;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.norvelio.weight_loss_calculator.R;
import com.norvelio.weight_loss_calculator.chart.FatChart;
import com.norvelio.weight_loss_calculator.helpers.CalcHelper;
import com.norvelio.weight_loss_calculator.helpers.CalculatorPrefsHelper;
import com.norvelio.weight_loss_calculator.helpers.PrefsHelper;
import com.norvelio.weight_loss_calculator.helpers.StringHelper;
import com.norvelio.weight_loss_calculator.helpers.UserProfile;
import com.norvelio.weight_loss_calculator.interfaces.UpdatableFragment;
import app.util.NumberFormatter;
import com.google.android.material.textfield.TextInputLayout;
import utils.FeedbackHelper;

/**
 * Acts as its own text watcher and click listener, so every input field and toggle button funnels
 * into the same debounced recalculation. UpdatableFragment lets a host ask it to persist or reload
 * its inputs.
 */
public class Fragment_BodyFat extends Fragment implements TextWatcher, View.OnClickListener, UpdatableFragment {

    /**
     * In imperial mode, height is split between heightEditText (feet) and heightEditText_inch
     * (inches). In metric mode only heightEditText is read, and the inch field's layout is hidden.
     */
    EditText ageEditText;
    EditText weightEditText;
    EditText heightEditText;
    EditText heightEditText_inch;
    EditText neckEditText;
    EditText hipEditText;
    EditText waistEditText;

    /**
     * Written by updateRunnable; the fat-mass and lean-mass texts get the current weight-unit
     * label appended.
     */
    TextView result_fatPercent_textView;
    TextView result_leanMass_textView;
    TextView result_fatMass_textView;
    /**
     * Range labels and their indicator circles. setFatColorIndicators fills the labels and
     * activates circles, and both reset paths in updateRunnable deactivate all four circles.
     */
    TextView fatLevel_low;
    TextView fatLevel_normal;
    TextView fatLevel_high;
    TextView fatLevel_very_high;
    ImageView colorCircle_low;
    ImageView colorCircle_normal;
    ImageView colorCircle_hight;
    ImageView colorCircle_veryHigh;

    /**
     * Assigned in onAttach, which runs before onCreateView, and used for dialogs, resources, the
     * chart and both preference helpers.
     */
    private Context mContext;
    private ImageButton gender_woman_button;
    private ImageButton gender_man_button;
    private Button measureSystemButton_metric;
    private Button measureSystemButton_imperial;

    /**
     * The two boxed flags are read by nearly every method. They are assigned from preferences in
     * onCreateView before switchMeasureSystem first reads them; unboxing them while still null
     * would throw a NullPointerException.
     */
    FatChart mChart;
    Boolean mIsMetric;
    Boolean mIsWoman;
    /**
     * Bound to the main looper in onCreateView and used only by updateScreen to delay and collapse
     * recalculations.
     */
    private Handler mHandler;
    private CalculatorPrefsHelper mPrefsHelper;
    /**
     * Shared by every field read and every formatted result, so number parsing and rounding are
     * consistent across the screen.
     */
    StringHelper mStringHelper = new StringHelper();
    private TextInputLayout ageEditText_input_layout;
    private TextInputLayout weightEditText_input_layout;
    private TextInputLayout heightEditText_input_layout;
    private TextInputLayout height_inch_EditText_input_layout;
    private TextInputLayout waistEditText_input_layout;
    private TextInputLayout neckEditText_input_layout;
    private TextInputLayout hip_EditText_input_layout;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Kept for later dialog builders, resource lookups and helper constructors that need a
        // Context.
        this.mContext = activity;
    }

    // inflate options menu
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.menu_main, menu);
        super.onCreateOptionsMenu(menu, inflater);

    }


    // perform action when menu item selected
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the info action is handled here. It opens a light-themed dialog whose body is the
        // third entry of the navDrawer_text string array.
        int id = item.getItemId();

        if (id == R.id.info_action) {
            new MaterialDialog.Builder(mContext)
                    .title(getString(R.string.menu_action_info_nav_title))
                    .titleColor(getResources().getColor(R.color.colorPrimary))
                    .content(mContext.getResources().getStringArray(R.array.navDrawer_text)[2])
                    .theme(Theme.LIGHT)
                    .positiveText(getString(R.string.button_accept))
                    .show();
        }

        // The superclass result is returned even after the dialog is shown, so this method does
        // not itself report the item as consumed.
        return super.onOptionsItemSelected(item);
    }

    // Update results with animation
    final void animateFinalResult(float finalValue) {
        // Counts the percent text up from 0 to the final value over 800 ms. Each frame is rounded
        // to one decimal, so a final value of 22.43 ends showing 22.4.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, finalValue);
        valueAnimator.setDuration(800);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofFloat supplies Float animated values, hence the cast before formatting.
                result_fatPercent_textView.setText(mStringHelper.getStringFromDouble((Float) animation.getAnimatedValue(), 1));
            }
        });
        valueAnimator.start();
    }

    /**
     * Holds the whole recalculation. It is posted by updateScreen, so it always runs on the main
     * thread after the debounce delay.
     */
    private Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            // The run can happen up to 700 ms after it was posted, by which time the fragment may
            // be detached. getString and getResources need an attached fragment, so nothing is
            // done otherwise.
            if (isAdded()) {
                if (validateEditTexts()) {

                    String mWeightUnit;
                    double mWeight;
                    double mHeight;
                    double mWaist;
                    double mNeck;
                    double mHip;
                    // Age is parsed identically in both unit systems and is only used to pick the
                    // range table, where it is truncated to int.
                    double mAge = mStringHelper.getDoubleFromEditText(ageEditText);

                    if (mIsMetric) {
                        //get input values from Metric system
                        mWeightUnit = getString(R.string.units_kg);
                        mWeight = mStringHelper.getDoubleFromEditText(weightEditText);
                        mHeight = mStringHelper.getDoubleFromEditText(heightEditText);
                        mWaist = mStringHelper.getDoubleFromEditText(waistEditText);
                        mNeck = mStringHelper.getDoubleFromEditText(neckEditText);
                        mHip = mStringHelper.getDoubleFromEditText(hipEditText);
                    } else {
                        //get input values from Imperial system
                        mWeightUnit = getString(R.string.units_lb);
                        mWeight = mStringHelper.getDoubleFromEditText(weightEditText);
                        // Feet and inches are converted separately and summed, so the formula
                        // always receives centimetres; 5 ft 10 in becomes feetToCm(5) plus
                        // inchesToCm(10).
                        mHeight = NumberFormatter.INSTANCE.feetToCm
                                ((float) mStringHelper.getDoubleFromEditText(heightEditText)) +
                                        NumberFormatter.INSTANCE.inchesToCm((float) mStringHelper.getDoubleFromEditText(heightEditText_inch));
                        // Waist, neck and hip are converted the same way. Hip is converted for men
                        // too, but only the female branch reads it.
                        mWaist = NumberFormatter.INSTANCE.inchesToCm((float) mStringHelper.getDoubleFromEditText(waistEditText));
                        mNeck = NumberFormatter.INSTANCE.inchesToCm((float) mStringHelper.getDoubleFromEditText(neckEditText));
                        mHip = NumberFormatter.INSTANCE.inchesToCm((float) mStringHelper.getDoubleFromEditText(hipEditText));
                    }

                    //calculate/process final result
                    double mFatPercent;

                    // calculate for female
                    if (mIsWoman) {
                        // The female branch uses the base-10 log of waist plus hip minus neck and
                        // the log of height, all in centimetres. The value is cast through float
                        // before being stored in the double, so some precision is lost.
                        mFatPercent =
                                (float) (495 / (1.29579 - 0.35004 * (Math.log10(mWaist + mHip - mNeck)) + 0.22100 *
                                        (Math.log10(mHeight))) - 450);
                        // calculate for male
                    } else {
                        // The male branch ignores hip and uses waist minus neck. If waist equals
                        // neck, log10(0) is negative infinity, the divisor becomes infinite, 495
                        // divided by it is 0 and the result is -450. If waist is below neck, log10
                        // gives NaN. Both cases end up in the reset branch below.
                        mFatPercent =
                                (float) (495 / (1.0324 - 0.19077 * (Math.log10(mWaist - mNeck)) + 0.15456 *
                                        (Math.log10(mHeight))) - 450);
                    }

                    // check is result normal (<0 to bad)
                    if (mFatPercent > 0 && mFatPercent < 100) {
                        // The lean share comes first and the fat share second, and the two slices
                        // always sum to 100.
                        mChart.setChart(100 - mFatPercent, mFatPercent);
                        // set results and do animation
                        result_fatMass_textView.setText(mStringHelper.getStringFromDouble(mFatPercent / 100 * mWeight, 1) + " " + mWeightUnit);
                        result_leanMass_textView.setText(mStringHelper.getStringFromDouble(mWeight * ((100 - mFatPercent) / 100), 1) + " " + mWeightUnit);
                        // Started after the mass texts are set; for the next 800 ms the animator
                        // keeps overwriting the percent text.
                        animateFinalResult((float) mFatPercent);
                    } else {
                        // Out-of-range result: shows placeholders and clears every circle. The
                        // range labels are still refreshed by the call below, and the inputs are
                        // still saved.
                        result_fatPercent_textView.setText("0.0");
                        result_leanMass_textView.setText("-");
                        result_fatMass_textView.setText("-");
                        colorCircle_low.setActivated(false);
                        colorCircle_normal.setActivated(false);
                        colorCircle_hight.setActivated(false);
                        colorCircle_veryHigh.setActivated(false);
                    }
                    // Runs after both branches, so the range labels always match the entered age
                    // and sex even when no percentage is shown.
                    setFatColorIndicators(((int) mAge), mFatPercent);
                    //save results and user data if ok
                    saveData();

                } else {
                    // Invalid or incomplete input: resets every result and also blanks the range
                    // labels. Only setFatColorIndicators writes those labels, and it is skipped on
                    // this path.
                    result_fatPercent_textView.setText("0.0");
                    result_leanMass_textView.setText("-");
                    result_fatMass_textView.setText("-");
                    colorCircle_low.setActivated(false);
                    colorCircle_normal.setActivated(false);
                    colorCircle_hight.setActivated(false);
                    colorCircle_veryHigh.setActivated(false);
                    fatLevel_low.setText("-");
                    fatLevel_normal.setText("-");
                    fatLevel_high.setText("-");
                    fatLevel_very_high.setText("-");
                }
            }
        }
    };


    // Set colors in activated statuses when user does his measurements
    final void setFatColorIndicators(int age, double fatValue) {
        // All four thresholds stay 0 when no age band below matches, which happens only for ages
        // under 7.
        double low = 0;
        double normal = 0;
        double high = 0;
        double veryHigh = 0;

        //real min age for this test
        if (age >= 7 && age <= 19) {
            //range depend on age and user biological sex
            switch (age) {
                // Each case sets three cut-offs for the chosen sex. The low band is below low,
                // normal runs from low to normal, high runs from normal to high, and very high is
                // above high.
                case 7:
                    if (mIsWoman) {
                        low = 15;
                        normal = 25;
                        high = 29;
                    } else {
                        low = 13;
                        normal = 20;
                        high = 25;
                    }
                    break;
                case 8:
                    if (mIsWoman) {
                        low = 15;
                        normal = 26;
                        high = 30;
                    } else {
                        low = 13;
                        normal = 21;
                        high = 26;
                    }
                    break;
                case 9:
                    if (mIsWoman) {
                        low = 16;
                        normal = 27;
                        high = 31;
                    } else {
                        low = 13;
                        normal = 22;
                        high = 27;
                    }
                    break;
                case 10:
                    if (mIsWoman) {
                        low = 16;
                        normal = 28;
                        high = 32;
                    } else {
                        low = 13;
                        normal = 23;
                        high = 28;
                    }
                    break;
                // Ages 11 and 12 share identical values for both sexes, and age 13 repeats them
                // for women only. The male values for age 10 also equal those of 11 and 12.
                case 11:
                    if (mIsWoman) {
                        low = 16;
                        normal = 29;
                        high = 33;
                    } else {
                        low = 13;
                        normal = 23;
                        high = 28;
                    }
                    break;
                case 12:
                    if (mIsWoman) {
                        low = 16;
                        normal = 29;
                        high = 33;
                    } else {
                        low = 13;
                        normal = 23;
                        high = 28;
                    }
                    break;
                case 13:
                    if (mIsWoman) {
                        low = 16;
                        normal = 29;
                        high = 33;
                    } else {
                        low = 12;
                        normal = 22;
                        high = 27;
                    }
                    break;
                case 14:
                    if (mIsWoman) {
                        low = 16;
                        normal = 30;
                        high = 34;
                    } else {
                        low = 12;
                        normal = 21;
                        high = 26;
                    }
                    break;
                case 15:
                    if (mIsWoman) {
                        low = 16;
                        normal = 30;
                        high = 34;
                    } else {
                        low = 11;
                        normal = 21;
                        high = 24;
                    }
                    break;
                case 16:
                    if (mIsWoman) {
                        low = 16;
                        normal = 30;
                        high = 34;
                    } else {
                        low = 10;
                        normal = 20;
                        high = 24;
                    }
                    break;
                case 17:
                    if (mIsWoman) {
                        low = 16;
                        normal = 30;
                        high = 35;
                    } else {
                        low = 10;
                        normal = 20;
                        high = 24;
                    }
                    break;
                case 18:
                    if (mIsWoman) {
                        low = 17;
                        normal = 31;
                        high = 36;
                    } else {
                        low = 10;
                        normal = 20;
                        high = 24;
                    }
                    break;
                case 19:
                    if (mIsWoman) {
                        low = 19;
                        normal = 32;
                        high = 37;
                    } else {
                        low = 9;
                        normal = 20;
                        high = 24;
                    }
                    break;
            }
        }

        //range for age 20 - 40 years old are same
        if (age >= 20 && age <= 40) {
            // The age bands are disjoint, so at most one of the blocks from age 7 upward assigns
            // the thresholds.
            if (mIsWoman) {
                low = 21;
                normal = 33;
                high = 39;
            } else {
                low = 8;
                normal = 19;
                high = 25;
            }
        }

        //range for age 41 - 60 years old are same
        if (age >= 41 && age <= 60) {
            if (mIsWoman) {
                low = 23;
                normal = 35;
                high = 40;
            } else {
                low = 11;
                normal = 22;
                high = 27;
            }
        }

        //range for age 61 years old and over are same
        if (age >= 61) {
            // Ages of 61 and above use this band; there is no upper age limit.
            if (mIsWoman) {
                low = 24;
                normal = 36;
                high = 42;
            } else {
                low = 13;
                normal = 25;
                high = 30;
            }
        }

        // Labels show the thresholds with no decimals, each followed by the percent unit string.
        // For a woman aged 30, they read "< 21", "21 - 33", "33 - 39" and "> 39".
        fatLevel_low.setText("< " + mStringHelper.getStringFromDouble(low, 0) + mContext.getResources().getString(R.string.units_percent));
        fatLevel_normal.setText(mStringHelper.getStringFromDouble(low, 0) + " - " + mStringHelper.getStringFromDouble(normal, 0) + mContext.getResources()
                .getString(R.string.units_percent));
        fatLevel_high.setText(mStringHelper.getStringFromDouble(normal, 0) + " - " + mStringHelper.getStringFromDouble(high, 0) + mContext.getResources()
                .getString(R.string.units_percent));
        fatLevel_very_high.setText("> " + mStringHelper.getStringFromDouble(high, 0) + mContext.getResources().getString(R.string.units_percent));

        // Each branch activates one circle and clears the other three. The low branch also
        // requires a positive value, so a zero or negative result does not light it. Example: a
        // man aged 30 at 22 % has low 8, normal 19 and high 25; since 22 is at least 19 and below
        // 25, only the high circle lights.
        if (fatValue < low && fatValue != 0 && fatValue > 0) {
            colorCircle_low.setActivated(true);
            colorCircle_normal.setActivated(false);
            colorCircle_hight.setActivated(false);
            colorCircle_veryHigh.setActivated(false);
        }
        if (fatValue >= low && fatValue < normal) {
            colorCircle_low.setActivated(false);
            colorCircle_normal.setActivated(true);
            colorCircle_hight.setActivated(false);
            colorCircle_veryHigh.setActivated(false);
        }
        if (fatValue >= normal && fatValue < high) {
            colorCircle_low.setActivated(false);
            colorCircle_normal.setActivated(false);
            colorCircle_hight.setActivated(true);
            colorCircle_veryHigh.setActivated(false);
        }
        if (fatValue > high) {
            colorCircle_low.setActivated(false);
            colorCircle_normal.setActivated(false);
            colorCircle_hight.setActivated(false);
            colorCircle_veryHigh.setActivated(true);
        }
    }


    /**
     * Writes the unit and gender flags and the age, then the fields through the kg/cm setters in
     * metric mode or the lb/ft/inch setters otherwise. Hip is written only for women, so saving as
     * a man leaves any earlier hip value unchanged. The save is called only after validation has
     * passed.
     */
    public void saveData() {
        mPrefsHelper.saveMetricBool(mIsMetric);
        mPrefsHelper.saveIsWomanBool(mIsWoman);
        mPrefsHelper.saveAge(ageEditText.getText().toString());
        if (mIsMetric) {
            mPrefsHelper.saveWeight_KG(weightEditText.getText().toString());
            mPrefsHelper.saveHeight_CM(heightEditText.getText().toString());
            mPrefsHelper.saveWaist_CM(waistEditText.getText().toString());
            mPrefsHelper.saveNeck_CM(neckEditText.getText().toString());
            if (mIsWoman) {
                mPrefsHelper.saveHip_CM(hipEditText.getText().toString());
            }
        } else {
            mPrefsHelper.saveWeight_LB(weightEditText.getText().toString());
            mPrefsHelper.saveHeight_FT(heightEditText.getText().toString());
            mPrefsHelper.saveHeight_IN(heightEditText_inch.getText().toString());
            mPrefsHelper.saveWaist_INCH(waistEditText.getText().toString());
            mPrefsHelper.saveNeck_INCH(neckEditText.getText().toString());
            if (mIsWoman) {
                mPrefsHelper.saveHip_INCH(hipEditText.getText().toString());
            }
        }
        // Called once, after every individual save above.
        mPrefsHelper.applyChanges();
    }



    /**
     * Binds every view by id and registers this fragment as the click listener for the four
     * toggles and the two info buttons. This must run before any switch, load or calculation
     * touches these fields.
     */
    private void initViews(View view) {
        gender_woman_button = (ImageButton) view.findViewById(R.id.gender_woman_button);
        gender_woman_button.setOnClickListener(this);
        gender_man_button = (ImageButton) view.findViewById(R.id.gender_man_button);
        gender_man_button.setOnClickListener(this);
        measureSystemButton_metric = (Button) view.findViewById(R.id.measureSystemButton_metric);
        measureSystemButton_metric.setOnClickListener(this);
        measureSystemButton_imperial = (Button) view.findViewById(R.id.measureSystemButton_imperial);
        measureSystemButton_imperial.setOnClickListener(this);

        ageEditText_input_layout = (TextInputLayout) view.findViewById(R.id.ageEditText_input_layout);
        weightEditText_input_layout = (TextInputLayout) view.findViewById(R.id.weightEditText_input_layout);
        heightEditText_input_layout = (TextInputLayout) view.findViewById(R.id.heightEditText_input_layout);
        height_inch_EditText_input_layout = (TextInputLayout) view.findViewById(R.id.height_inch_EditText_input_layout);
        waistEditText_input_layout = (TextInputLayout) view.findViewById(R.id.waistEditText_input_layout);
        neckEditText_input_layout = (TextInputLayout) view.findViewById(R.id.neckEditText_input_layout);
        hip_EditText_input_layout = (TextInputLayout) view.findViewById(R.id.hip_EditText_input_layout);

        ageEditText = (EditText) view.findViewById(R.id.ageEditText);
        weightEditText = (EditText) view.findViewById(R.id.weightEditText);
        heightEditText = (EditText) view.findViewById(R.id.heightEditText);
        heightEditText_inch = (EditText) view.findViewById(R.id.heightEditText_inch);
        neckEditText = (EditText) view.findViewById(R.id.neckEditText);
        waistEditText = (EditText) view.findViewById(R.id.waistEditText);
        hipEditText = (EditText) view.findViewById(R.id.hipEditText);

        result_fatPercent_textView = (TextView) view.findViewById(R.id.result_fatPercent_textView);
        result_leanMass_textView = (TextView) view.findViewById(R.id.result_leanMass_textView);
        result_fatMass_textView = (TextView) view.findViewById(R.id.result_fatMass_textView);
        fatLevel_low = (TextView) view.findViewById(R.id.fatLevel_low);
        fatLevel_normal = (TextView) view.findViewById(R.id.fatLevel_normal);
        fatLevel_high = (TextView) view.findViewById(R.id.fatLevel_hight);
        fatLevel_very_high = (TextView) view.findViewById(R.id.fatLevel_very_high);
        colorCircle_low = (ImageView) view.findViewById(R.id.colorCircle_low);
        colorCircle_normal = (ImageView) view.findViewById(R.id.colorCircle_normal);
        colorCircle_hight = (ImageView) view.findViewById(R.id.colorCircle_hight);
        colorCircle_veryHigh = (ImageView) view.findViewById(R.id.colorCircle_very_hight);

        //read info about tests
        view.findViewById(R.id.tips_info_button).setOnClickListener(this);
        // Both info buttons are told apart in onClick by their resource ids rather than by stored
        // fields.
        view.findViewById(R.id.stats_info_button).setOnClickListener(this);
    }

    //get all saved data from app storage
    private void loadSavedData() {
        // Fills the fields through the getters for the current unit system and gender, so
        // mIsMetric and mIsWoman must already be set. On the first call, listeners are attached
        // only after filling, so these setText calls do not schedule a recalculation.
        ageEditText.setText(mPrefsHelper.getAge());
        if (mIsMetric) {
            weightEditText.setText(mPrefsHelper.getWeight_KG());
            heightEditText.setText(mPrefsHelper.getHeight_CM());
            waistEditText.setText(mPrefsHelper.getWaist_CM());
            neckEditText.setText(mPrefsHelper.getNeck_CM());
            if (mIsWoman) {
                hipEditText.setText(mPrefsHelper.getHip_CM());
            }
        } else {
            weightEditText.setText(mPrefsHelper.getWeight_LB());
            heightEditText.setText(mPrefsHelper.getHeight_FT());
            heightEditText_inch.setText(mPrefsHelper.getHeight_IN());
            waistEditText.setText(mPrefsHelper.getWaist_INCH());
            neckEditText.setText(mPrefsHelper.getNeck_INCH());
            if (mIsWoman) {
                hipEditText.setText(mPrefsHelper.getHip_INCH());
            }
        }
        //after loading data - add editText Listener
        ageEditText.addTextChangedListener(this);
        waistEditText.addTextChangedListener(this);
        weightEditText.addTextChangedListener(this);
        heightEditText.addTextChangedListener(this);
        neckEditText.addTextChangedListener(this);
        hipEditText.addTextChangedListener(this);
        if (heightEditText_inch != null) {
            heightEditText_inch.addTextChangedListener(this);
        }

    }

    /**
     * Stores the flag and highlights the chosen button. It also sets keyboard actions so the last
     * visible field shows Done: neck for men, and hip for women, whose hip field is shown only
     * then.
     */
    private void switchGender(boolean isWoman) {
        mIsWoman = isWoman;
        if (isWoman) {
            gender_woman_button.setActivated(true);
            gender_man_button.setActivated(false);
            neckEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NEXT);
            hip_EditText_input_layout.setVisibility(View.VISIBLE);
            hipEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
        } else {
            gender_man_button.setActivated(true);
            gender_woman_button.setActivated(false);
            neckEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
            hip_EditText_input_layout.setVisibility(View.GONE);
        }
        // Schedules a recalculation, because validation, the formula and the range table all
        // depend on gender.
        updateScreen();
    }

    /**
     * Sets the flag, highlights the chosen button by swapping text colours, shows the inch field
     * only for imperial, and relabels each field's helper text with its unit.
     */
    private void switchMeasureSystem(boolean isMetricSystem) {
        mIsMetric = isMetricSystem;
        if (isMetricSystem) {
            measureSystemButton_metric.setActivated(true);
            measureSystemButton_imperial.setActivated(false);
            measureSystemButton_metric.setTextColor(getResources().getColor(R.color.grayLight));
            measureSystemButton_imperial.setTextColor(getResources().getColor(R.color.grayDark));
            height_inch_EditText_input_layout.setVisibility(View.GONE);
            weightEditText_input_layout.setHelperText(getString(R.string.units_kg));
            waistEditText_input_layout.setHelperText(getString(R.string.units_cm));
            heightEditText_input_layout.setHelperText(getString(R.string.units_cm));
            neckEditText_input_layout.setHelperText(getString(R.string.units_cm));
            hip_EditText_input_layout.setHelperText(getString(R.string.units_cm));
            // In metric mode, forward focus from height skips the hidden inch field and goes to
            // waist; in imperial mode it goes to the inch field.
            heightEditText.setNextFocusForwardId(waistEditText.getId());
        } else {
            measureSystemButton_metric.setActivated(false);
            measureSystemButton_imperial.setActivated(true);
            measureSystemButton_metric.setTextColor(getResources().getColor(R.color.grayDark));
            measureSystemButton_imperial.setTextColor(getResources().getColor(R.color.grayLight));
            height_inch_EditText_input_layout.setVisibility(View.VISIBLE);
            weightEditText_input_layout.setHelperText(getString(R.string.units_lb));
            waistEditText_input_layout.setHelperText(getString(R.string.units_inch));
            heightEditText_input_layout.setHelperText(getString(R.string.units_ft));
            height_inch_EditText_input_layout.setHelperText(getString(R.string.units_inch));
            neckEditText_input_layout.setHelperText(getString(R.string.units_inch));
            hip_EditText_input_layout.setHelperText(getString(R.string.units_inch));
            heightEditText.setNextFocusForwardId(heightEditText_inch.getId());

        }
        //after changing metric system that's empty out editTexts
        waistEditText.setText("");
        // Clears every measurement field but not age, so values typed in one unit are never read
        // as the other. While listeners are attached, each clear calls updateScreen, and the
        // debounce collapses these calls into a single run.
        weightEditText.setText("");
        heightEditText.setText("");
        heightEditText_inch.setText("");
        neckEditText.setText("");
        hipEditText.setText("");
        // Only the percent text is reset immediately. The other results are reset when the
        // scheduled run finds the cleared fields empty.
        result_fatPercent_textView.setText("0.0");
        //if changing metric then update result too
        updateScreen();
    }

    /**
     * Returns false when any of age, weight, waist, height or neck is empty, or when hip is empty
     * for a woman. It also returns false when age is above 0 and below 7, which also shows the age
     * error, or when height is above 0 and at most 2. The inch field is never required, and a
     * value of exactly 0 passes both range checks.
     */
    final boolean validateEditTexts() {

        boolean isWriteCorrect = true;
        String ageErrorMessage = getString(R.string.edit_text_error_message_age);

        // The error is switched off at the start of every check, so it disappears as soon as the
        // age leaves the 0–7 range.
        ageEditText_input_layout.setErrorEnabled(false);

        if (mStringHelper.getDoubleFromEditText(ageEditText) < 7 && mStringHelper.getDoubleFromEditText(ageEditText) > 0) {
            ageEditText_input_layout.setErrorEnabled(true);
            ageEditText_input_layout.setError(null);
            ageEditText_input_layout.setError(ageErrorMessage);
            isWriteCorrect = false;
        }

        // The same limit applies in both unit systems: a height of 2 is rejected, while 2.1
        // passes.
        if (mStringHelper.getDoubleFromEditText(heightEditText) <= 2 && mStringHelper.getDoubleFromEditText(heightEditText) > 0) {
            isWriteCorrect = false;
        }

        if (ageEditText.getText().toString().trim().isEmpty()
                || weightEditText.getText().toString().trim().isEmpty()
                || waistEditText.getText().toString().trim().isEmpty()
                || heightEditText.getText().toString().trim().isEmpty()
                || neckEditText.getText().toString().trim().isEmpty()
                ) {
            isWriteCorrect = false;
        }

        // Hip is required only when the female formula will read it.
        if (mIsWoman && hipEditText.getText().toString().trim().isEmpty()) {
            isWriteCorrect = false;
        }

        return isWriteCorrect;
    }

    /**
     * Removing any pending run before posting means a burst of changes yields a single
     * recalculation 700 ms after the last one. For example, typing "72" posts twice but the
     * runnable executes once.
     */
    private void updateScreen() {
        mHandler.removeCallbacks(updateRunnable);
        mHandler.postDelayed(updateRunnable, 700);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here: views are bound first, and the chart, prefs helper and handler are
        // created before the switches, because both switches call updateScreen, which posts to
        // mHandler.
        View v = inflater.inflate(R.layout.fragment_body_fat, container, false);
        //initialisation
        initViews(v);
        mChart = new FatChart(mContext, v);
        mPrefsHelper = new CalculatorPrefsHelper(mContext);
        mHandler = new Handler(Looper.getMainLooper());
        // Restores the last chosen system and gender. switchMeasureSystem clears the fields, so
        // saved values can only be loaded after it.
        mIsMetric = mPrefsHelper.getMetricBool();
        mIsWoman = mPrefsHelper.getIsWomanBool();
        //set measure system
        switchMeasureSystem(mIsMetric);
        switchGender(mIsWoman);
        //load saved information
        loadSavedData();
        // On first launch, profile data replaces what loadSavedData has just put in the fields.
        setDataIfFirstLaunch();
        // Enables onCreateOptionsMenu, so the info action appears in the action bar.
        setHasOptionsMenu(true);
        return v;

    }

    /**
     * Runs once: it pre-fills age, sex, units, weight and height from the user profile, then
     * clears the first-launch flag so later visits use the calculator's own saved values. Here the
     * local PrefsHelper shadows the CalculatorPrefsHelper field of the same name.
     */
    private void setDataIfFirstLaunch() {
        PrefsHelper mPrefsHelper = new PrefsHelper(mContext);
        if (mPrefsHelper.isFirstLaunchCalculators()) {
            UserProfile mUserProfile = new UserProfile(mContext);

            ageEditText.setText(String.valueOf(mUserProfile.getUserAge()));
            // height unit code 200 selects the metric system
            boolean isMeasurements_metric_bool = mPrefsHelper.getUserUnitsHeight() == UserProfile.USER_UNIT_HEIGHT_CENTIMETERS;
            // The calculator's woman flag is the negation of the stored profile gender value.
            boolean isWoman = !mPrefsHelper.getUserGender();
            // Switching units clears weight and height (age is kept), so the profile weight and
            // height must be written after this call.
            switchGender(isWoman);
            switchMeasureSystem(isMeasurements_metric_bool);

            if (isMeasurements_metric_bool) {
                weightEditText.setText(mStringHelper.getStringFromDouble(mPrefsHelper.getUserStartWeight(), 1));
                heightEditText.setText(mStringHelper.getStringFromDouble(mPrefsHelper.getUserHeight(), 1));
            } else {
                // The profile weight is read in kilograms and converted to pounds for imperial
                // display.
                double mUserStartWeight_lb = CalcHelper.kgToLbs(mPrefsHelper.getUserStartWeight());
                weightEditText.setText(mStringHelper.getStringFromDouble(mUserStartWeight_lb, 1));
                // split height in cm into whole feet and inches rounded to a half
                double mFoot = (int) Math.floor((mPrefsHelper.getUserHeight() / 2.54) / 12);
                // Example: 180 cm is 70.87 in, which is 5.91 ft, so the feet value is 5. The
                // remainder of 10.87 in doubles to 21.73, rounds to 22 and halves to 11.0, showing
                // 5 ft 11.0 in.
                double mInches = Math.round(((mPrefsHelper.getUserHeight() / 2.54) - (mFoot * 12)) * 2) * 0.5;
                heightEditText.setText(mStringHelper.getStringFromDouble(mFoot, 1));
                heightEditText_inch.setText(mStringHelper.getStringFromDouble(mInches, 1));
            }
            // Cleared only after the fields are filled, so an early exit above would leave the
            // pre-fill pending for the next launch.
            mPrefsHelper.saveIsFirstLaunchCalculators(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every keystroke in any watched field reschedules the calculation; the other two
        // TextWatcher callbacks do nothing.
        updateScreen();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Each id is tested in a separate if. The gender and unit buttons call the same switches used
     * at startup, and the two info buttons show toasts.
     */
    @Override
    public void onClick(View v) {
        //gender and measure system select
        if (v.getId() == gender_woman_button.getId()) {
            switchGender(true);
        }
        if (v.getId() == gender_man_button.getId()) {
            switchGender(false);
        }
        if (v.getId() == measureSystemButton_metric.getId()) {
            switchMeasureSystem(true);
        }
        if (v.getId() == measureSystemButton_imperial.getId()) {
            switchMeasureSystem(false);
        }
        if (v.getId() == R.id.tips_info_button) {
            FeedbackHelper.INSTANCE.showToast(getActivity(), R.string.tips_text);
        }
        if (v.getId() == R.id.stats_info_button) {
            FeedbackHelper.INSTANCE.showToast(getActivity(), R.string.bodyFat_stats_text);
        }
    }

    @Override
    public void saveDataCallBack() {
        // Delegates to saveData, which writes the field contents for the active unit system and
        // gender.
        saveData();
    }

    @Override
    public void updateDataCallBack() {
        // Re-reads the fields for the current unit system and gender. Listeners attached by an
        // earlier call are still present, so the refilled values schedule a recalculation.
        loadSavedData();
    }
}
