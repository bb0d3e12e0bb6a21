/*
 * Calculates the waist-to-height ratio from a waist and a height entered in metric or imperial
 * units, shows an ideal waist bound, and highlights the gender-specific band the ratio falls in.
 * onCreateView wires the views, restores units, gender and inputs from preferences, and on the
 * first launch may prefill from the user profile. Every text edit and button tap goes through
 * updateScreen, which debounces updateRunnable on the main looper. The runnable validates,
 * computes, colours the bands and saves the inputs. mIsMetric and mIsWoman are shared state read
 * by the runnable and by saveData.
 */
package com.norvelio.weight_loss_calculator.frag;

import android.content.Context;
import android.content.res.Resources;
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
import com.norvelio.weight_loss_calculator.helpers.CalculatorPrefsHelper;
import com.norvelio.weight_loss_calculator.helpers.PrefsHelper;
import com.norvelio.weight_loss_calculator.helpers.StringHelper;
import com.norvelio.weight_loss_calculator.helpers.UserProfile;
import com.norvelio.weight_loss_calculator.interfaces.UpdatableFragment;
import app.util.NumberFormatter;
import com.google.android.material.textfield.TextInputLayout;

public class Fragment_WHTR extends Fragment implements TextWatcher, View.OnClickListener, UpdatableFragment {

    /**
     * Debounce delay in milliseconds: each change reschedules the calculation, so it runs once,
     * 700 ms after the last edit or tap.
     */
    private static final int DELAY_MILLIS = 700;
    // Preferences helper
    private CalculatorPrefsHelper mPrefsHelper;
    // Boolean's variables
    // Current gender. Can be Male or Female
    Boolean mIsWoman;
    private TextInputLayout ageEditText_input_layout;
    private TextInputLayout waistEditText_input_layout;
    private TextInputLayout heightEditText_input_layout;
    private TextInputLayout height_inch_EditText_input_layout;
    // EditTexts
    private EditText ageEditText;
    EditText waistEditText;
    EditText heightEditText;
    EditText heightEditText_inch;
    // TextViews
    private TextView normal_index_TextView;
    private TextView underWeight_index_TextView;
    private TextView overWeight_index_TextView;
    private TextView obese_index_TextView;
    private TextView morbidlyObese_index_TextView;
    private TextView morbidlyObese_TextView;
    private TextView underWeight_TextView;
    private TextView normal_TextView;
    private TextView overWeight_TextView;
    private TextView obese_TextView;
    TextView WHTR_result_textView;
    TextView idealWaist_result_textView;
    // Buttons
    private ImageButton gender_woman_button;
    private ImageButton gender_man_button;
    private Button measureSystemButton_metric;
    private Button measureSystemButton_imperial;
    private Context mContext;
    // Class to get correct string value from EditText or TextView
    StringHelper mStringHelper = new StringHelper();
    /**
     * Boxed flag: null until onCreateView reads preferences. True means the waist and height
     * fields hold centimetres; false means inches for the waist and feet plus inches for the
     * height.
     */
    Boolean mIsMetric;
    private Resources mResources;
    /**
     * Created on the main looper in onCreateView; used only to post and cancel updateRunnable, so
     * calculations run on the UI thread.
     */
    private Handler mHandler;


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Shows the help text at index 1 of the helpStrings array. The call still falls through to
        // super, so the item is not reported as consumed here.
        if (item.getItemId() == R.id.action_help_action) {
            new MaterialDialog.Builder(mContext)
                    .title(getString(R.string.waist_hip_ratio))
                    .titleColor(getResources().getColor(R.color.accent_color))
                    .content(mContext.getResources().getStringArray(R.array.helpStrings)[1])
                    .theme(Theme.LIGHT)
                    .positiveText(getString(R.string.action_ok))
                    .show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept because onCreateView, the preference helpers and the help dialog all need a
        // Context; it is only valid while the fragment is attached.
        mContext = context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_whtr, container, false);
        // Initialize UI variables
        initViews(v);
        // Get preferences
        mPrefsHelper = new CalculatorPrefsHelper(mContext);
        mResources = getResources();
        // Get handler to manage UI
        mHandler = new Handler(Looper.getMainLooper());
        // Get data from SharedPreferences
        mIsMetric = mPrefsHelper.getMetricBool();
        mIsWoman = mPrefsHelper.getIsWomanBool();
        // Set units and gender
        switchMeasureSystem(mIsMetric);
        // Both switch calls invoke updateScreen, so mHandler must already exist at this point.
        // switchMeasureSystem also blanks the waist and height fields.
        switchGender(mIsWoman);
        // Must run after switchMeasureSystem, because that call clears the fields these saved
        // values go into. It also attaches the text watchers, so edits from setDataIfFirstLaunch
        // below trigger a recalculation.
        loadSavedData();
        setDataIfFirstLaunch();
        // Makes the host call onCreateOptionsMenu, which adds the help action handled in
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
        return v;
    }

    // Collect all variables using findViewById
    private void initViews(View v) {
        // Every button registers this fragment as its listener; onClick tells them apart by view
        // id.
        gender_woman_button = (ImageButton) v.findViewById(R.id.gender_woman_button);
        gender_woman_button.setOnClickListener(this);
        gender_man_button = (ImageButton) v.findViewById(R.id.gender_man_button);
        gender_man_button.setOnClickListener(this);
        measureSystemButton_metric = (Button) v.findViewById(R.id.measureSystemButton_metric);
        measureSystemButton_metric.setOnClickListener(this);
        measureSystemButton_imperial = (Button) v.findViewById(R.id.measureSystemButton_imperial);
        measureSystemButton_imperial.setOnClickListener(this);
        ageEditText_input_layout = (TextInputLayout) v.findViewById(R.id.ageEditText_input_layout);
        waistEditText_input_layout = (TextInputLayout) v.findViewById(R.id.waistEditText_input_layout);
        heightEditText_input_layout = (TextInputLayout) v.findViewById(R.id.heightEditText_input_layout);
        height_inch_EditText_input_layout = (TextInputLayout) v.findViewById(R.id.height_inch_EditText_input_layout);
        ageEditText = (EditText) v.findViewById(R.id.ageEditText);
        waistEditText = (EditText) v.findViewById(R.id.waistEditText);
        heightEditText = (EditText) v.findViewById(R.id.heightEditText);
        heightEditText_inch = (EditText) v.findViewById(R.id.heightEditText_inch);
        WHTR_result_textView = (TextView) v.findViewById(R.id.whtr_result_textView);
        idealWaist_result_textView = (TextView) v.findViewById(R.id.waist_ideal_textView);
        underWeight_TextView = (TextView) v.findViewById(R.id.underWeight_textView);
        normal_TextView = (TextView) v.findViewById(R.id.normal_textView);
        overWeight_TextView = (TextView) v.findViewById(R.id.overWeight_textView);
        obese_TextView = (TextView) v.findViewById(R.id.obese_textView);
        morbidlyObese_TextView = (TextView) v.findViewById(R.id.morbidlyObese_textView);
        underWeight_index_TextView = (TextView) v.findViewById(R.id.underWeight_index_textView);
        normal_index_TextView = (TextView) v.findViewById(R.id.normal_index_textView);
        overWeight_index_TextView = (TextView) v.findViewById(R.id.overWeight_index_textView);
        obese_index_TextView = (TextView) v.findViewById(R.id.obese_index_textView);
        morbidlyObese_index_TextView = (TextView) v.findViewById(R.id.morbidlyObese_index_textView);
    }

    // Load saved data from SharedPreferences and create TextChangedListeners
    private void loadSavedData() {
        // Age has one key for both unit systems, while waist and height are stored under separate
        // metric and imperial keys, so switching units never converts values.
        String age = mPrefsHelper.getAge();
        ageEditText.setText(age);
        if (mIsMetric) {
            String height_CM = mPrefsHelper.getHeight_CM();
            String waist_CM = mPrefsHelper.getWaist_CM();
            waistEditText.setText(waist_CM);
            heightEditText.setText(height_CM);
        } else {
            String height_IN = mPrefsHelper.getHeight_IN();
            String height_FT = mPrefsHelper.getHeight_FT();
            String waist_INCH = mPrefsHelper.getWaist_INCH();
            waistEditText.setText(waist_INCH);
            heightEditText.setText(height_FT);
            heightEditText_inch.setText(height_IN);
        }
        // The watchers are added after the fields are filled, so restoring saved text does not
        // itself schedule updates.
        ageEditText.addTextChangedListener(this);
        waistEditText.addTextChangedListener(this);
        heightEditText.addTextChangedListener(this);
        if (heightEditText_inch != null) {
            heightEditText_inch.addTextChangedListener(this);
        }
    }

    // Fill in the user's profile data on the first launch of the calculators
    private void setDataIfFirstLaunch() {
        PrefsHelper preferencesHelper = new PrefsHelper(mContext);
        // Runs once: the flag is cleared at the end of this block, so later launches keep whatever
        // the user typed.
        if (preferencesHelper.isFirstLaunchCalculators()) {
            UserProfile profileInfo = new UserProfile(mContext);
            ageEditText.setText(String.valueOf(profileInfo.getUserAge()));
            // True only when the profile's height unit is centimetres; any other unit selects
            // imperial.
            boolean units = preferencesHelper.getUserUnitsHeight() == UserProfile.USER_UNIT_HEIGHT_CENTIMETERS;
            // The profile's gender flag is inverted to get the woman flag, so a false profile
            // value selects woman.
            boolean gender = !preferencesHelper.getUserGender();
            // Set gender and units
            switchGender(gender);
            // switchMeasureSystem blanks the waist and height fields, so the height is filled in
            // only after this call.
            switchMeasureSystem(units);
            if (units) {
                heightEditText.setText(mStringHelper.getStringFromDouble(preferencesHelper.getUserHeight(), 1));
            } else {
                // The profile height is read as whole centimetres in both branches and converted
                // here to feet plus inches. Example: 175 cm / 2.54 = 68.90 in; floor(68.90 / 12) =
                // 5 ft; the remainder 8.90 in times 2 is 17.8, rounded to 18, times 0.5 gives 9.0
                // in.
                int cm = preferencesHelper.getUserHeight();
                double height_IN_CUR = cm / 2.54;
                double height_FT_double = (int) Math.floor(height_IN_CUR / 12);
                double height_IN_double = Math.round((height_IN_CUR - height_FT_double * 12) * 2) * 0.5;
                heightEditText.setText(mStringHelper.getStringFromDouble(height_FT_double, 1));
                heightEditText_inch.setText(mStringHelper.getStringFromDouble(height_IN_double, 1));
            }
            // Change to false to prevent adding values next times
            preferencesHelper.saveIsFirstLaunchCalculators(false);
        }
    }

    /**
     * Only stores the flag and toggles the activated state of the two images. Persisting happens
     * later in updateRunnable, and only if the input is valid.
     */
    private void switchGender(boolean isWoman) {
        mIsWoman = isWoman;

        // Switch gender IMAGES
        gender_woman_button.setActivated(isWoman);
        gender_man_button.setActivated(!isWoman);

        // Update values
        updateScreen();
    }

    /**
     * Besides restyling the two unit buttons and the helper texts, this clears the waist and
     * height inputs and the results, so values in the old units are never read as the new ones.
     */
    private void switchMeasureSystem(boolean isMetric) {
        mIsMetric = isMetric;


        if (isMetric) {
            // Switch BUTTONS
            measureSystemButton_metric.setActivated(true);
            measureSystemButton_imperial.setActivated(false);
            // Switch TEXT color of buttons
            measureSystemButton_metric.setTextColor(getResources().getColor(R.color.vip_accent_color));
            measureSystemButton_imperial.setTextColor(getResources().getColor(R.color.secondary_text));
            // Switch TextInputLayouts
            height_inch_EditText_input_layout.setVisibility(View.GONE);
            waistEditText_input_layout.setHelperText(getString(R.string.cm_cm));
            heightEditText_input_layout.setHelperText(getString(R.string.cm_cm));

            // Making IME keyboard action button done if we use metric system
            heightEditText.setImeOptions(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI);

        } else {
            // Switch BUTTONS
            measureSystemButton_metric.setActivated(false);
            measureSystemButton_imperial.setActivated(true);
            // Switch TEXT color of buttons
            measureSystemButton_metric.setTextColor(getResources().getColor(R.color.secondary_text));
            measureSystemButton_imperial.setTextColor(getResources().getColor(R.color.vip_accent_color));
            // Switch TextInputLayouts
            height_inch_EditText_input_layout.setVisibility(View.VISIBLE);
            waistEditText_input_layout.setHelperText(getString(R.string.whtr_inch_helper_text));
            heightEditText_input_layout.setHelperText(getString(R.string.whr_ft_helper_text));
            height_inch_EditText_input_layout.setHelperText(getString(R.string.whtr_inch_helper_text));


            // Imperial system: redirecting to the inches EditText, done on the last one
            heightEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            // In imperial mode the Next action on the feet field jumps to the inches field, which
            // carries the Done action.
            heightEditText.setNextFocusForwardId(heightEditText_inch.getId());
            heightEditText_inch.setImeOptions(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        }

        // Clearing fields that already have watchers fires onTextChanged, which reschedules the
        // update. Because the fields are then empty, validation fails and the results show "-".
        waistEditText.setText("");
        heightEditText.setText("");
        heightEditText_inch.setText("");
        WHTR_result_textView.setText("-");
        idealWaist_result_textView.setText("-");
        // Update values
        updateScreen();
    }

    // Recalculates and shows the results from the current input
    private Runnable updateRunnable = new Runnable() {
        public void run() {
            // The delayed post can fire after the fragment has been detached; isAdded prevents
            // getString and view access in that state.
            if (isAdded()) {
                if (validateEditTexts()) {

                    double waist = 0;
                    double height = 0;
                    double idealWaist = 0;
                    double WHTR = 0;
                    String unitsOfHeight;

                    // Metric: the ideal waist is half the height in cm, e.g. a height of 170 gives
                    // "< 85.0 cm".
                    if (mIsMetric) {
                        unitsOfHeight = getString(R.string.cm_cm);
                        // System is metric
                        waist = mStringHelper.getDoubleFromEditText(waistEditText);
                        height = mStringHelper.getDoubleFromEditText(heightEditText);
                        idealWaist = height / 2;
                    } else {
                        unitsOfHeight = getString(R.string.whtr_inch_helper_text);
                        // System is imperial
                        waist = NumberFormatter.INSTANCE.inchesToCm((float) mStringHelper.getDoubleFromEditText(waistEditText));

                        float height_CM_CUR = NumberFormatter.INSTANCE.feetToCm((float) mStringHelper.getDoubleFromEditText(heightEditText)) + NumberFormatter.INSTANCE.inchesToCm((float) mStringHelper.getDoubleFromEditText(heightEditText_inch));
                        height = height_CM_CUR;

                        float height_INCH = NumberFormatter.INSTANCE.cmToInches(height_CM_CUR);
                        idealWaist = height_INCH / 2.0f;
                    }

                    // The ratio has no unit, e.g. waist 80 cm / height 170 cm = 0.47. Validation
                    // checks for empty fields but not zero ones, so a zero height gives Infinity,
                    // or NaN when the waist is also zero.
                    WHTR = waist / height;
                    String waistToHipString = mStringHelper.getStringFromDouble(WHTR, 2);

                    // Show WHTR
                    WHTR_result_textView.setText(waistToHipString);
                    // Color TextViews
                    colorizeAndSetBMiResult(WHTR, mIsWoman);

                    // Show ideal waist
                    String idealWaistString = "< " + mStringHelper.getStringFromDouble(idealWaist, 1);
                    idealWaist_result_textView.setText(idealWaistString + " " + unitsOfHeight);


                    // Save changes
                    saveData();

                } else {
                    // Reset results if the input is not valid
                    WHTR_result_textView.setText("-");
                    idealWaist_result_textView.setText("-");

                }
            }
        }
    };


    final boolean validateEditTexts() {
        boolean status = true;
        // Returns false when the age field, the waist field or the main height field is blank, or
        // when the age is above 0 and below 7. Only the age case shows an error; the inches field
        // is never checked.
        String errorText = getString(R.string.error_low_age);
        ageEditText_input_layout.setErrorEnabled(false);


        if (mStringHelper.getDoubleFromEditText(ageEditText) < 7 && mStringHelper.getDoubleFromEditText(ageEditText) > 0) {
            ageEditText_input_layout.setErrorEnabled(true);
            // Clearing the error before setting it again makes the layout refresh the message even
            // when the same text was already shown.
            ageEditText_input_layout.setError(null);
            ageEditText_input_layout.setError(errorText);
            status = false;
        }
        // Blank required fields make the calculation skip silently, without showing any field
        // error.
        if (ageEditText.getText().toString().trim().isEmpty()
                || waistEditText.getText().toString().trim().isEmpty()
                || heightEditText.getText().toString().trim().isEmpty()) {
            status = false;
        }
        return status;
    }

    private void updateScreen() {
        // Cancelling the pending run before posting again means a burst of changes produces only
        // one calculation.
        mHandler.removeCallbacks(updateRunnable);
        mHandler.postDelayed(updateRunnable, DELAY_MILLIS);
    }

    @Override
    public void onClick(View v) {
        // Gender ImageButtons
        if (v.getId() == gender_woman_button.getId()) {
            switchGender(true);
        }
        if (v.getId() == gender_man_button.getId()) {
            switchGender(false);
        }

        // Measure system buttons
        if (v.getId() == measureSystemButton_metric.getId()) {
            switchMeasureSystem(true);
        }
        if (v.getId() == measureSystemButton_imperial.getId()) {
            switchMeasureSystem(false);
        }

    }


    // Show the WHTR ranges for the given gender and highlight the range the result falls in
    public void colorizeAndSetBMiResult(double BMI, boolean isWoman) {

        // Float values needed to comparison
        float normalMin;
        float normalMax;
        float obeseMin;
        float obeseMax;


        // The thresholds differ by gender. The bands are: below normalMin; from normalMin up to
        // normalMax; from normalMax up to obeseMin; from obeseMin up to obeseMax; above obeseMax.
        // For a man, 0.55 falls in the third band (0.53 ≤ 0.55 < 0.58).
        if (isWoman) {
            // Woman
            normalMin = 0.42f;
            normalMax = 0.49f;
            obeseMin = 0.54f;
            obeseMax = 0.58f;
        } else {
            // For man
            normalMin = 0.43f;
            normalMax = 0.53f;
            obeseMin = 0.58f;
            obeseMax = 0.63f;
        }

        // Setting all index TextViews
        underWeight_index_TextView.setText(String.format("%s %.2f", "< ", normalMin));
        normal_index_TextView.setText(String.format("%.2f %s %.2f", normalMin, " - ", normalMax));
        overWeight_index_TextView.setText(String.format("%.2f %s %.2f", normalMax, " - ", obeseMin));
        obese_index_TextView.setText(String.format("%.2f %s %.2f", obeseMin, " - ", obeseMax));
        morbidlyObese_index_TextView.setText(String.format("%s %.2f", "> ", obeseMax));


        // Colored selected value
        if (BMI < normalMin && BMI != 0) {
            int underWeight_Color = mResources.getColor(R.color.bmi_underWeight);
            colorizeToSelectedColor(underWeight_Color, underWeight_TextView, underWeight_index_TextView);
            colorizeToNormalColor(normal_TextView, normal_index_TextView, overWeight_TextView, overWeight_index_TextView, obese_TextView, obese_index_TextView, morbidlyObese_TextView, morbidlyObese_index_TextView);
        }
        if (BMI >= normalMin && BMI < normalMax) {
            int normal_Color = mResources.getColor(R.color.bmi_normal);
            colorizeToSelectedColor(normal_Color, normal_TextView, normal_index_TextView);
            colorizeToNormalColor(underWeight_TextView, underWeight_index_TextView, overWeight_TextView, overWeight_index_TextView, obese_TextView, obese_index_TextView, morbidlyObese_TextView, morbidlyObese_index_TextView);
        }
        if (BMI >= normalMax && BMI < obeseMin) {
            int overWeight_Color = mResources.getColor(R.color.bmi_overWeight);
            colorizeToSelectedColor(overWeight_Color, overWeight_TextView, overWeight_index_TextView);
            colorizeToNormalColor(underWeight_TextView, underWeight_index_TextView, normal_TextView, normal_index_TextView, obese_TextView, obese_index_TextView, morbidlyObese_TextView, morbidlyObese_index_TextView);
        }
        if (BMI >= obeseMin && BMI < obeseMax) {
            int obese_Color = mResources.getColor(R.color.bmi_obese);
            colorizeToSelectedColor(obese_Color, obese_TextView, obese_index_TextView);
            colorizeToNormalColor(underWeight_TextView, underWeight_index_TextView, normal_TextView, normal_index_TextView, overWeight_TextView, overWeight_index_TextView, morbidlyObese_TextView, morbidlyObese_index_TextView);
        }
        if (BMI > obeseMax) {
            int morbidlyObese_Color = mResources.getColor(R.color.bmi_morbidlyObese);
            colorizeToSelectedColor(morbidlyObese_Color, morbidlyObese_TextView, morbidlyObese_index_TextView);
            colorizeToNormalColor(underWeight_TextView, underWeight_index_TextView, normal_TextView, normal_index_TextView, overWeight_TextView, overWeight_index_TextView, obese_TextView, obese_index_TextView);
        }

    }

    // Colorize all given TextViews to the same normal text color
    public void colorizeToNormalColor(TextView... textViews) {
        // Applies the same resolved resource colour to every view passed in; the callers pass the
        // eight views that are not selected.
        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setTextColor(mResources.getColor(R.color.text_whtr_colorized));
        }
    }

    // Colorize all given text views to selected color
    public void colorizeToSelectedColor(int colorID, TextView... textViews) {

        // colorID is already a resolved colour value from getColor, not a resource id, so it is
        // passed straight to setTextColor.
        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setTextColor(colorID);
        }
    }


    // TextWatcher methods - reset main handler when text in EditTexts is changed
    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Fires for every edit in any watched field, including programmatic setText, and schedules the
     * debounced recalculation.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Updating UI
        updateScreen();
    }

    /**
     * Always writes the units, gender and age, but only the waist and height keys of the current
     * unit system. The values saved for the other system are kept for when the user switches back.
     */
    public void saveData() {
        // Save data to SharedPreferences
        mPrefsHelper.saveMetricBool(mIsMetric);
        mPrefsHelper.saveIsWomanBool(mIsWoman);
        mPrefsHelper.saveAge(ageEditText.getText().toString());

        if (mIsMetric) {
            // Save metric values
            mPrefsHelper.saveWaist_CM(waistEditText.getText().toString());
            mPrefsHelper.saveHeight_CM(heightEditText.getText().toString());
        } else {
            // Save imperial values
            mPrefsHelper.saveHeight_FT(heightEditText.getText().toString());
            mPrefsHelper.saveHeight_IN(heightEditText_inch.getText().toString());
            mPrefsHelper.saveWaist_INCH(waistEditText.getText().toString());
        }

        // The save calls above are collected by CalculatorPrefsHelper and written to preferences
        // here, in one step.
        mPrefsHelper.applyChanges();
    }


    @Override
    public void saveDataCallBack() {
        // Hook from UpdatableFragment that lets the host persist the current inputs on demand,
        // using the same path as a valid calculation.
        saveData();
    }

    @Override
    public void updateDataCallBack() {
        // Reloads the inputs from preferences for the unit system currently selected; this also
        // calls addTextChangedListener on the fields again.
        loadSavedData();
    }
}
