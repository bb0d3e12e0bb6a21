/*
 * Runs a BMI calculator screen. Age, weight and height are typed in metric (kg, cm) or imperial
 * (lb, ft plus in) units, converted to kilograms and centimetres, and turned into a BMI. The BMI
 * is shown on a colour-banded gauge together with a healthy weight range, an ideal weight and the
 * excess over that range. Every text change, gender tap or unit switch goes through updateScreen,
 * which posts updateRunnable to a main-thread Handler so it runs once input has been still for 700
 * ms. The runnable validates the inputs, lets setSpeedometer write age- and sex-specific band
 * limits into shared fields, derives the weights from those limits, and then persists the inputs
 * through saveData. onCreateView restores the saved units, gender and values, and on a first
 * launch prefills them from the user profile instead.
 */
package com.norvelio.weight_loss_calculator.frag;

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
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.norvelio.weight_loss_calculator.R;
import com.norvelio.weight_loss_calculator.dialogs.DialogBMIChartTable;
import com.norvelio.weight_loss_calculator.helpers.CalcHelper;
import com.norvelio.weight_loss_calculator.helpers.CalculatorPrefsHelper;
import com.norvelio.weight_loss_calculator.helpers.PrefsHelper;
import com.norvelio.weight_loss_calculator.helpers.StringHelper;
import com.norvelio.weight_loss_calculator.helpers.UserProfile;
import com.norvelio.weight_loss_calculator.interfaces.UpdatableFragment;
import app.util.NumberFormatter;
import com.norvelio.weight_loss_calculator.views.CustomPopupMenu;
import com.google.android.material.textfield.TextInputLayout;
import com.norvelio.weight_loss_calculator.views.SpeedometerGauge;
import utils.FeedbackHelper;

public class Fragment_BMI extends Fragment implements
        TextWatcher,
        View.OnClickListener,
        UpdatableFragment,
        CustomPopupMenu.OnMyMenuItemClickListener {

    /**
     * Reads EditText contents as doubles and turns result numbers back into display strings for
     * the whole fragment.
     */
    StringHelper mStringHelper = new StringHelper();
    /**
     * Result rows that updateRunnable fills with figures in the current unit; they show "-"
     * whenever input is invalid or the unit system changes.
     */
    TextView result_healthyWeight_textView;
    TextView result_overWeight_textView;
    TextView result_idealWeight_textView;
    // Context
    private Context mContext;
    // Popup menu
    private CustomPopupMenu mPopupMenu;
    /**
     * Anchor for the popup menu whose item opens the BMI chart dialog.
     */
    private ImageButton popupBMIButton;
    // Save data
    private CalculatorPrefsHelper mPrefsHelper;
    // EditText
    EditText ageEditText;
    /**
     * Weight holds kg or lb and heightEditText holds cm or whole feet, depending on mIsMetric; the
     * inch field only counts in imperial mode.
     */
    EditText weightEditText;
    EditText heightEditText;
    EditText heightEditText_inch;
    // InputLayouts
    private TextInputLayout ageEditText_input_layout;
    private TextInputLayout weightEditText_input_layout;
    private TextInputLayout heightEditText_input_layout;
    private TextInputLayout height_inch_EditText_input_layout;
    // Gender buttons
    private ImageButton gender_woman_button;
    private ImageButton gender_man_button;
    // Buttons Metric/Imperial system
    private Button measureSystemButton_metric;
    private Button measureSystemButton_imperial;
    // Speedometer
    SpeedometerGauge mSpeedometer;
    // Options mIsMetric/mIsWoman
    Boolean mIsMetric;
    /**
     * Boxed flags read from preferences in onCreateView before any update can run; the runnable
     * unboxes both and saveData writes them back.
     */
    Boolean mIsWoman;

    // BMI ranges (kg/m^2)
    double normalMinValue;
    /**
     * Lower and upper BMI bounds of the green band. setSpeedometer sets them and updateRunnable
     * then reuses them to turn BMI limits into body weights, so they must be refreshed before each
     * weight calculation.
     */
    double normalMaxValue;
    /**
     * Top of the yellow band, which varies with age and sex; obeseMaxValue is reset to 40 on every
     * setSpeedometer call and no age case changes it.
     */
    private double overWeightMaxValue;
    private double obeseMaxValue;

    // Handler
    private Handler mHandler;
    // Update screen
    private Runnable updateRunnable = new Runnable() {
        // Recomputes every result from the current inputs; it runs only through the Handler from
        // updateScreen, on the main thread, 700 ms after the last trigger.
        @Override
        public void run() {
            // The post may fire after the fragment is detached, when getString and getResources
            // would throw, so all work is skipped unless the fragment is still added.
            if (isAdded()) {
                if (validateEditTexts()) {
                    // Age is truncated to an int, so 7.9 counts as 7 when band limits are chosen.
                    int age = (int) mStringHelper.getDoubleFromEditText(ageEditText);
                    double weightTemp;
                    double heightTemp;
                    String weightHeaderTemp;

                    // All maths runs in kilograms and centimetres; imperial input is converted
                    // first, with the feet and inch fields summed into one centimetre height.
                    if (mIsMetric) {
                        weightHeaderTemp = getString(R.string.weight_header);
                        weightTemp = mStringHelper.getDoubleFromEditText(weightEditText);
                        heightTemp = mStringHelper.getDoubleFromEditText(heightEditText);
                    } else {
                        weightHeaderTemp = getString(R.string.weight_header2);
                        weightTemp = NumberFormatter.INSTANCE.poundsToKg((float) mStringHelper.getDoubleFromEditText(weightEditText));
                        heightTemp = NumberFormatter.INSTANCE.feetToCm((float) mStringHelper.getDoubleFromEditText(heightEditText)) + NumberFormatter.INSTANCE.inchesToCm((float) mStringHelper.getDoubleFromEditText(heightEditText_inch));
                    }

                    // BMI kg/m^2
                    double BMI = (weightTemp) / (heightTemp / 100 * (heightTemp / 100));

                    // setSpeedometer must run before the healthy weight lines because it rewrites
                    // normalMinValue and normalMaxValue for this age and sex. Example: 70 kg and
                    // 175 cm give 70 / (1.75 × 1.75) = 70 / 3.0625 ≈ 22.9.
                    setSpeedometer(age, BMI, mIsWoman);

                    // Healthy weight
                    double healthyWeightLow = normalMinValue * (heightTemp / 100 * (heightTemp / 100));
                    // A weight range is the BMI bound times height squared; for 175 cm with adult
                    // bounds that is 18.5 × 3.0625 ≈ 56.7 kg up to 25 × 3.0625 ≈ 76.6 kg.
                    double healthyWeightHi = (heightTemp / 100 * (heightTemp / 100)) * normalMaxValue;
                    double idealWeight;

                    // In imperial mode the range and the entered weight are converted back to
                    // pounds here, so the ideal weight and excess below come out in pounds with no
                    // further conversion.
                    if (!mIsMetric) {
                        healthyWeightLow = NumberFormatter.INSTANCE.kgToPounds((float) healthyWeightLow);
                        healthyWeightHi = NumberFormatter.INSTANCE.kgToPounds((float) healthyWeightHi);
                        weightTemp = NumberFormatter.INSTANCE.kgToPounds((float) weightTemp);

                    }

                    // Ideal weight is the midpoint of the healthy range; in the example above
                    // (56.7 + 76.6) / 2 ≈ 66.6 kg.
                    idealWeight = (healthyWeightLow + healthyWeightHi) / 2;

                    String healthyWeightResult =
                            mStringHelper.getStringFromDouble(healthyWeightLow, 1) + "-" +
                                    mStringHelper.getStringFromDouble(healthyWeightHi, 1)
                                    + " " + weightHeaderTemp;
                    result_healthyWeight_textView.setText(healthyWeightResult);

                    String idealWeightResult =
                            mStringHelper.getStringFromDouble(idealWeight, 1)
                                    + " " + weightHeaderTemp;

                    result_idealWeight_textView.setText(idealWeightResult);

                    // Excess is measured against the top of the healthy range, not the ideal
                    // weight; 70 kg against 76.6 kg is negative and is shown as 0.
                    double overWeight = weightTemp - healthyWeightHi;

                    String overWeightResult;
                    if (overWeight < 0) {
                        overWeightResult = String.valueOf(0) + " " + weightHeaderTemp;
                    } else {
                        overWeightResult = mStringHelper.getStringFromDouble(overWeight, 1)
                                + " " + weightHeaderTemp;
                    }

                    result_overWeight_textView.setText(overWeightResult);

                    // Inputs are persisted from here only after a valid calculation, so invalid or
                    // partial entries are not saved by this path.
                    saveData();
                } else {
                    // Invalid input parks the needle at 10 with the label "0" and blanks all three
                    // results with a dash.
                    mSpeedometer.setSpeed(10, false);
                    mSpeedometer.setUnitsText("0");
                    mSpeedometer.reset();
                    result_overWeight_textView.setText("-");
                    result_healthyWeight_textView.setText("-");
                    result_idealWeight_textView.setText("-");
                }
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the preference helpers, popup menu and dialogs created later in onCreateView
        // and the click handlers.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_bmi, container, false);

        initViews(v);
        mPrefsHelper = new CalculatorPrefsHelper(mContext);
        mPopupMenu = new CustomPopupMenu(mContext, this);
        // The Handler must exist before switchMeasureSystem and switchGender run. Both call
        // updateScreen, and their setText calls also fire the text watchers added in initViews,
        // which call updateScreen too.
        mHandler = new Handler(Looper.getMainLooper());
        mIsMetric = mPrefsHelper.getMetricBool();
        mIsWoman = mPrefsHelper.getIsWomanBool();
        // switchMeasureSystem empties the weight and height fields, so saved values are loaded
        // only after it.
        switchMeasureSystem(mIsMetric);
        switchGender(mIsWoman);

        loadSavedData();
        // Runs last so that, on a first launch, profile data overwrites the values loadSavedData
        // just restored.
        setDataIfFirstLaunch();
        // Required for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);

        return v;
    }

    /**
     * Binds the views and registers this fragment as text watcher for all four inputs. It also
     * registers the fragment as click listener for the buttons and the three result labels, and
     * configures the gauge scale.
     */
    private void initViews(View v) {
        ageEditText_input_layout = (TextInputLayout) v.findViewById(R.id.ageEditText_input_layout);
        weightEditText_input_layout = (TextInputLayout) v.findViewById(R.id.weightEditText_input_layout);
        heightEditText_input_layout = (TextInputLayout) v.findViewById(R.id.heightEditText_input_layout);
        height_inch_EditText_input_layout = (TextInputLayout) v.findViewById(R.id.height_inch_EditText_input_layout);

        ageEditText = (EditText) v.findViewById(R.id.ageEditText);
        ageEditText.addTextChangedListener(this);
        weightEditText = (EditText) v.findViewById(R.id.weightEditText);
        weightEditText.addTextChangedListener(this);
        heightEditText = (EditText) v.findViewById(R.id.heightEditText);
        heightEditText.addTextChangedListener(this);
        heightEditText_inch = (EditText) v.findViewById(R.id.heightEditText_inch);
        heightEditText_inch.addTextChangedListener(this);

        result_healthyWeight_textView = (TextView) v.findViewById(R.id.result_healthyWeight_textView);
        result_overWeight_textView = (TextView) v.findViewById(R.id.result_overWeight_textView);
        result_idealWeight_textView = (TextView) v.findViewById(R.id.result_idealWeight_textView);

        popupBMIButton = (ImageButton) v.findViewById(R.id.popupButton_BMI);
        popupBMIButton.setOnClickListener(this);

        gender_woman_button = (ImageButton) v.findViewById(R.id.woman_button);
        gender_woman_button.setOnClickListener(this);
        gender_man_button = (ImageButton) v.findViewById(R.id.man_button);
        gender_man_button.setOnClickListener(this);

        measureSystemButton_metric = (Button) v.findViewById(R.id.metric_button);
        measureSystemButton_metric.setOnClickListener(this);

        measureSystemButton_imperial = (Button) v.findViewById(R.id.imperial_button);
        measureSystemButton_imperial.setOnClickListener(this);

        mSpeedometer = (SpeedometerGauge) v.findViewById(R.id.gaugeBMI);
        // Tick labels show the tick value rounded to a whole number.
        mSpeedometer.setLabelConverter(new SpeedometerGauge.LabelConverter() {
            @Override
            public String getLabelFor(double progress, double maxProgress) {
                return String.valueOf((int) Math.round(progress));
            }
        });
        // Major ticks every 5 BMI units, and the scale ends at 45, where setSpeedometer's last red
        // band stops.
        mSpeedometer.setMajorTickStep(5);
        mSpeedometer.setMinorTicks(1);
        mSpeedometer.setMaxSpeed(45);

        v.findViewById(R.id.healthyWeight_textView).setOnClickListener(this);
        v.findViewById(R.id.overWeight_textView).setOnClickListener(this);
        v.findViewById(R.id.idealWeight_textView).setOnClickListener(this);
    }

    /**
     * Fills the inputs from preferences for the unit system currently in mIsMetric. Age is shared,
     * while metric and imperial weight and height are kept under separate keys. Called from
     * onCreateView and updateDataCallBack; each setText fires the watchers and schedules a
     * recalculation.
     */
    private void loadSavedData() {
        String age;
        String height_CM;
        String weight_KG;
        String height_IN;
        String height_FT;
        String weight_LB;

        age = mPrefsHelper.getAge();
        ageEditText.setText(age);

        if (mIsMetric) {
            height_CM = mPrefsHelper.getHeight_CM();
            weight_KG = mPrefsHelper.getWeight_KG();
            weightEditText.setText(weight_KG);
            heightEditText.setText(height_CM);
        } else {
            height_IN = mPrefsHelper.getHeight_IN();
            height_FT = mPrefsHelper.getHeight_FT();
            weight_LB = mPrefsHelper.getWeight_LB();
            weightEditText.setText(weight_LB);
            heightEditText.setText(height_FT);
            heightEditText_inch.setText(height_IN);
        }

        ageEditText.addTextChangedListener(this);
        weightEditText.addTextChangedListener(this);
        heightEditText.addTextChangedListener(this);
        if (heightEditText_inch != null) {
            heightEditText_inch.addTextChangedListener(this);
        }
    }

    /**
     * When PrefsHelper reports a first calculator launch, prefills age, gender, units, weight and
     * height from the user profile. It then clears the flag, so later launches keep the values
     * loaded by loadSavedData.
     */
    private void setDataIfFirstLaunch() {
        PrefsHelper prefsHelper = new PrefsHelper(mContext);
        boolean isFirstLaunch = prefsHelper.isFirstLaunchCalculators();

        if (isFirstLaunch) {
            UserProfile userProfile = new UserProfile(mContext);

            ageEditText.setText(String.valueOf(userProfile.getUserAge()));
            boolean isMetric = false;
            // 200 is the centimetre height unit
            if (prefsHelper.getUserUnitsHeight() == UserProfile.USER_UNIT_HEIGHT_CENTIMETERS) {
                isMetric = true;
            }
            // The stored gender flag is negated before use, so a true value selects the man
            // button. Units are switched before weight and height are written, since
            // switchMeasureSystem empties those fields; age is unaffected by the switch.
            switchGender(!prefsHelper.getUserGender());
            switchMeasureSystem(isMetric);
            if (isMetric) {
                String mString = mStringHelper.getStringFromDouble(prefsHelper.getUserStartWeight(), 1);
                weightEditText.setText(mString);
                heightEditText.setText(mStringHelper.getStringFromDouble(prefsHelper.getUserHeight(), 1));
            } else {
                double weight = CalcHelper.kgToLbs(prefsHelper.getUserStartWeight());

                weightEditText.setText(mStringHelper.getStringFromDouble(weight, 1));
                int height = prefsHelper.getUserHeight();
                // Converts centimetres to feet and inches, rounding inches to the nearest half.
                // Example: 175 cm is 175 / 2.54 / 12 ≈ 5.74 ft, so 5 ft and 0.74 × 12 ≈ 8.90 in,
                // and round(17.80) × 0.5 gives 9.0 in.
                double realFeet = height / 2.54 / 12.0;
                int feet = (int) Math.floor(realFeet);
                double inches = (realFeet - feet) * 12.0;
                double inchesRoundedHalf = Math.round(inches * 2.0) * 0.5;
                heightEditText.setText(mStringHelper.getStringFromDouble(feet, 1));
                heightEditText_inch.setText(mStringHelper.getStringFromDouble(inchesRoundedHalf, 1));
            }

            // Cleared only inside the first-launch branch, so the prefill happens once.
            prefsHelper.saveIsFirstLaunchCalculators(false);
        }

    }

    /**
     * Gauge setup
     */
    final void setSpeedometer(int age, double bmi, boolean isWoman) {

        // Starts from adult limits: gauge from 15, green 18.5 to 25, yellow to 30, orange to 40
        // and red to 45. Ages 7 to 18 replace the start and the first three limits from a
        // per-year, per-sex table; any other age keeps these defaults.
        double minSpeed = 15;
        normalMinValue = 18.5;
        normalMaxValue = 25;
        overWeightMaxValue = 30;
        obeseMaxValue = 40;

        // Healthy weight ranges for children and adolescents from 7 to 18 years old (kg/m^2)
        if (age >= 7 && age <= 18) {
            // Ages 7 to 15 start the gauge at 10 and ages 16 to 18 start it at 15. Example: a
            // 10-year-old girl gets green from 14.2 to 20.6 and yellow up to 23.4.
            switch (age) {
                case 7:
                    if (isWoman) {
                        minSpeed = 10;
                        normalMinValue = 13.2f;
                        normalMaxValue = 18.1f;
                        overWeightMaxValue = 23;
                    } else {
                        minSpeed = 10;
                        normalMinValue = 13.6f;
                        normalMaxValue = 19.1f;
                        overWeightMaxValue = 21;
                    }
                    break;
                case 8:
                    if (isWoman) {
                        minSpeed = 10;
                        normalMinValue = 13.2f;
                        normalMaxValue = 18.7f;
                        overWeightMaxValue = 23;
                    } else {
                        minSpeed = 10;
                        normalMinValue = 14.2f;
                        normalMaxValue = 19.2f;
                        overWeightMaxValue = 22;
                    }
                    break;
                case 9:
                    if (isWoman) {
                        minSpeed = 10;
                        normalMinValue = 13.7f;
                        normalMaxValue = 19.7f;
                        overWeightMaxValue = 23.4f;
                    } else {
                        minSpeed = 10;
                        normalMinValue = 14.2f;
                        normalMaxValue = 19.4f;
                        overWeightMaxValue = 22;
                    }
                    break;
                case 10:
                    if (isWoman) {
                        minSpeed = 10;
                        normalMinValue = 14.2f;
                        normalMaxValue = 20.6f;
                        overWeightMaxValue = 23.4f;
                    } else {
                        minSpeed = 10;
                        normalMinValue = 14.6f;
                        normalMaxValue = 21.3f;
                        overWeightMaxValue = 25;
                    }
                    break;
                case 11:
                    if (isWoman) {
                        minSpeed = 10;
                        normalMinValue = 14.7f;
                        normalMaxValue = 20.7f;
                        overWeightMaxValue = 22.8f;
                    } else {
                        minSpeed = 10;
                        normalMinValue = 14.3f;
                        normalMaxValue = 21.3f;
                        overWeightMaxValue = 23;
                    }
                    break;
                case 12:
                    if (isWoman) {
                        minSpeed = 10;
                        normalMinValue = 15;
                        normalMaxValue = 21.4f;
                        overWeightMaxValue = 23.4f;
                    } else {
                        minSpeed = 10;
                        normalMinValue = 14.8f;
                        normalMaxValue = 21.9f;
                        overWeightMaxValue = 24.8f;
                    }
                    break;
                case 13:
                    if (isWoman) {
                        minSpeed = 10;
                        normalMinValue = 15.6f;
                        normalMaxValue = 21.9f;
                        overWeightMaxValue = 24.3f;
                    } else {
                        minSpeed = 10;
                        normalMinValue = 16.2f;
                        normalMaxValue = 21.6f;
                        overWeightMaxValue = 24.5;
                    }
                    break;
                case 14:
                    if (isWoman) {
                        minSpeed = 10;
                        normalMinValue = 17;
                        normalMaxValue = 23.1f;
                        overWeightMaxValue = 26;
                    } else {
                        minSpeed = 10;
                        normalMinValue = 16.7f;
                        normalMaxValue = 22.5;
                        overWeightMaxValue = 25.7f;
                    }
                    break;
                case 15:
                    if (isWoman) {
                        minSpeed = 10;
                        normalMinValue = 17.6f;
                        normalMaxValue = 23.1f;
                        overWeightMaxValue = 27.5;
                    } else {
                        minSpeed = 10;
                        normalMinValue = 17.8f;
                        normalMaxValue = 23;
                        overWeightMaxValue = 25.9f;
                    }
                    break;
                case 16:
                    if (isWoman) {
                        minSpeed = 15;
                        normalMinValue = 17.8f;
                        normalMaxValue = 22.7f;
                        overWeightMaxValue = 24.1f;
                    } else {
                        minSpeed = 15;
                        normalMinValue = 18.5;
                        normalMaxValue = 23.6f;
                        overWeightMaxValue = 25.9f;
                    }

                    break;
                case 17:
                    if (isWoman) {
                        minSpeed = 15;
                        normalMinValue = 17.8f;
                        normalMaxValue = 23.3f;
                        overWeightMaxValue = 25.6f;
                    } else {
                        minSpeed = 15;
                        normalMinValue = 18.6f;
                        normalMaxValue = 23.6f;
                        overWeightMaxValue = 25.8f;
                    }
                    break;
                case 18:
                    if (isWoman) {
                        minSpeed = 15;
                        normalMinValue = 18.3f;
                        normalMaxValue = 23.4f;
                        overWeightMaxValue = 25;
                    } else {
                        minSpeed = 15;
                        normalMinValue = 18.6f;
                        normalMaxValue = 23.9f;
                        overWeightMaxValue = 26.8f;
                    }
                    break;
            }
        }

        // Band edges are added in ascending order and each starts where the previous one ends, so
        // the five colours run from minSpeed to 45 without gaps. For a 7-year-old boy, yellow
        // spans 19.1 to 21 and orange 21 to 40.
        mSpeedometer.reset();
        mSpeedometer.setMinSpeed((float) minSpeed);
        mSpeedometer.addRange((float) minSpeed, (float) normalMinValue, getResources().getColor(R.color.blue_gauge));
        mSpeedometer.addRange((float) normalMinValue, (float) normalMaxValue, getResources().getColor(R.color.green_gauge));
        mSpeedometer.addRange((float) normalMaxValue, (float) overWeightMaxValue, getResources().getColor(R.color.yellow_gauge));
        mSpeedometer.addRange((float) overWeightMaxValue, (float) obeseMaxValue, getResources().getColor(R.color.orange_gauge));
        mSpeedometer.addRange((float) obeseMaxValue, (float) 45, getResources().getColor(R.color.red_gauge));
        // The needle moves to the BMI and the units text shows the same value formatted by
        // mStringHelper.
        mSpeedometer.setSpeed((float) bmi, true);
        mSpeedometer.setUnitsText(mStringHelper.getStringFromDouble(bmi, 1));
    }

    // Switch gender
    private void switchGender(boolean gender) {
        // Records the gender and activates exactly one of the two buttons, then schedules a
        // recalculation, since band limits depend on sex.
        mIsWoman = gender;
        gender_woman_button.setActivated(gender);
        gender_man_button.setActivated(!gender);
        updateScreen();
    }

    // Switch metric/imperial system
    private void switchMeasureSystem(boolean metric) {
        // Updates the toggle buttons, shows the inch field only for imperial, and swaps helper
        // labels. It also chains the keyboard action: metric height ends with Done, while imperial
        // height moves on to the inch field.
        mIsMetric = metric;
        if (metric) {
            measureSystemButton_metric.setActivated(true);
            measureSystemButton_imperial.setActivated(false);
            measureSystemButton_metric.setTextColor(getResources().getColor(R.color.white));
            measureSystemButton_imperial.setTextColor(getResources().getColor(R.color.black));
            height_inch_EditText_input_layout.setVisibility(View.GONE);
            weightEditText_input_layout.setHelperText(getString(R.string.weight_header));
            heightEditText_input_layout.setHelperText(getString(R.string.height_header));
            heightEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
        } else {
            measureSystemButton_metric.setActivated(false);
            measureSystemButton_imperial.setActivated(true);
            measureSystemButton_metric.setTextColor(getResources().getColor(R.color.black));
            measureSystemButton_imperial.setTextColor(getResources().getColor(R.color.white));
            height_inch_EditText_input_layout.setVisibility(View.VISIBLE);
            weightEditText_input_layout.setHelperText(getString(R.string.weight_header2));
            heightEditText_input_layout.setHelperText(getString(R.string.height_header2));
            height_inch_EditText_input_layout.setHelperText(getString(R.string.height_header3));
            heightEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NEXT);
            heightEditText.setNextFocusForwardId(heightEditText_inch.getId());
            heightEditText_inch.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
        }
        // Weight and height entries are emptied and the result rows dashed, leaving only age. The
        // watcher calls these clears trigger merge with the explicit updateScreen below into one
        // pending run.
        weightEditText.setText("");
        heightEditText.setText("");
        heightEditText_inch.setText("");
        result_idealWeight_textView.setText("-");
        result_healthyWeight_textView.setText("-");
        result_overWeight_textView.setText("-");
        updateScreen();
    }

    private void updateScreen() {
        // Dropping any pending run before posting means rapid typing restarts the 700 ms wait, so
        // only the last change in a burst triggers a calculation.
        mHandler.removeCallbacks(updateRunnable);
        mHandler.postDelayed(updateRunnable, 700);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every edit in any of the four inputs schedules a recalculation; the before and after
        // hooks do nothing.
        updateScreen();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Validate all edit texts
     */
    final boolean validateEditTexts() {
        // Returns false when any input is unusable; only the age check shows an error message,
        // while the other checks just leave the results blank.
        boolean valid = true;
        String errorText = getString(R.string.error_wrong_age);

        // The error is switched off first, so a corrected age loses its message on the next run.
        ageEditText_input_layout.setErrorEnabled(false);
        // An age strictly between 0 and 7 is rejected with the age error; ages of 7 and above, and
        // a parsed value of 0, pass this test.
        if (mStringHelper.getDoubleFromEditText(ageEditText) < 7 && mStringHelper.getDoubleFromEditText(ageEditText) > 0) {    // If not valid
            ageEditText_input_layout.setErrorEnabled(true);
            ageEditText_input_layout.setError(null);
            ageEditText_input_layout.setError(errorText);
            valid = false;
        }

        // Weight must be above 29 and height above 2 when entered
        if (mStringHelper.getDoubleFromEditText(weightEditText) <= 29 && mStringHelper.getDoubleFromEditText(weightEditText) > 0
                || mStringHelper.getDoubleFromEditText(heightEditText) <= 2 && mStringHelper.getDoubleFromEditText(heightEditText) > 0) {
            // The limits apply to the raw numbers in either system, so 29 lb or 2 ft are rejected
            // just like 29 kg or 2 cm; a value of exactly 0 falls through to the checks below.
            valid = false;
        }

        // Total height must be above zero, since BMI divides by it
        if (mStringHelper.getDoubleFromEditText(heightEditText)
                + (mIsMetric ? 0 : mStringHelper.getDoubleFromEditText(heightEditText_inch)) <= 0) {
            // In imperial mode the inch field counts, so 0 ft 10 in passes this check.
            valid = false;
        }

        // A blank age, weight or feet/centimetre field fails; a blank inch field is allowed.
        if (ageEditText.getText().toString().trim().isEmpty()) {
            valid = false;
        }

        if (weightEditText.getText().toString().trim().isEmpty()) {
            valid = false;
        }

        if (heightEditText.getText().toString().trim().isEmpty()) {
            valid = false;
        }

        return valid;
    }

    @Override
    public void onClick(View v) {
        // The buttons are matched by id, and the three result labels show an explanatory toast;
        // each check is a separate if, so every one is tested on each click.
        if (v.getId() == popupBMIButton.getId()) {
            mPopupMenu.showItemPopupMenu(popupBMIButton, R.menu.menu_popup_bmi);
        }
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
        if (v.getId() == R.id.healthyWeight_textView) {
            FeedbackHelper.INSTANCE.showToast(getActivity(), R.string.healthy_weight_bmi_info);
        }
        if (v.getId() == R.id.overWeight_textView) {
            FeedbackHelper.INSTANCE.showToast(getActivity(), R.string.overweight_info);
        }
        if (v.getId() == R.id.idealWeight_textView) {
            FeedbackHelper.INSTANCE.showToast(getActivity(), R.string.ideal_weight_bmi_info);
        }
    }

    // Info menu item
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.gauge_fragment, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The info item opens a light dialog with entry 1 of the calcLongDescrArr string array;
        // the result of super is returned even when the item was handled here.
        if (item.getItemId() == R.id.info_gauge_fragment) {
            new MaterialDialog.Builder(mContext)
                    .title(getString(R.string.title_info))
                    .titleColor(getResources().getColor(R.color.primary))
                    .content(mContext.getResources().getStringArray(R.array.calcLongDescrArr)[1])
                    .theme(Theme.LIGHT)
                    .positiveText(getString(R.string.all_ok))
                    .show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPopupItemClicked(MenuItem item) {
        // Only the chart item is acted on, opening DialogBMIChartTable; false is returned in every
        // case.
        if (item.getItemId() == R.id.calcInfoItemPopupMenu_BMI) {
            DialogBMIChartTable bmiChartTable = new DialogBMIChartTable(mContext);
            bmiChartTable.show();
        }
        return false;
    }

    /**
     * Stores the unit flag, gender and age, then only the fields of the active unit system,
     * leaving the other system's saved values as they were; applyChanges follows all the writes.
     */
    public void saveData() {
        mPrefsHelper.saveMetricBool(mIsMetric);
        mPrefsHelper.saveIsWomanBool(mIsWoman);

        mPrefsHelper.saveAge(ageEditText.getText().toString());

        if (mIsMetric) {
            mPrefsHelper.saveWeight_KG(weightEditText.getText().toString());
            mPrefsHelper.saveHeight_CM(heightEditText.getText().toString());
        } else {
            mPrefsHelper.saveWeight_LB(weightEditText.getText().toString());
            mPrefsHelper.saveHeight_FT(heightEditText.getText().toString());
            mPrefsHelper.saveHeight_IN(heightEditText_inch.getText().toString());
        }

        mPrefsHelper.applyChanges();
    }

    @Override
    public void saveDataCallBack() {
        // Interface hook that stores the current inputs directly, whether or not a valid
        // calculation has run.
        saveData();
    }

    @Override
    public void updateDataCallBack() {
        // Reloads inputs from preferences for the current unit system; the setText calls fire the
        // watchers and schedule a recalculation.
        loadSavedData();
    }
}
