/*
 * Runs a calorie calculator screen: it reads age, weight and height from text fields, picks sex,
 * unit system and activity level from buttons, and shows a basal rate plus maintenance, loss and
 * gain targets. Every input change calls updateScreen, which waits 700 ms and then runs
 * updateRunnable once on the main thread. That runnable validates the fields, computes and shows
 * the results, and saves the inputs through CalculatorPrefsHelper. onCreateView wires the views
 * first, then restores the activity level, units, sex and field values from preferences. On the
 * first calculator launch it then overwrites them from the stored user profile.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.norvelio.weight_loss_calculator.R;
import com.norvelio.weight_loss_calculator.helpers.CalcHelper;
import com.norvelio.weight_loss_calculator.helpers.CalculatorPrefsHelper;
import com.norvelio.weight_loss_calculator.helpers.PrefsHelper;
import com.norvelio.weight_loss_calculator.helpers.StringHelper;
import com.norvelio.weight_loss_calculator.helpers.UserProfile;
import app.util.NumberFormatter;
import com.google.android.material.textfield.TextInputLayout;

public class Fragment_Calories extends Fragment implements TextWatcher, View.OnClickListener {

    /**
     * Set in onAttach and used by the preference helpers, dialogs and animations, so it is only
     * valid once the fragment is attached.
     */
    Context mContext;

    //-------------------------------------EditTexts----------------------------------------
    EditText weightEditText;
    EditText heightEditText;
    EditText heightEditText_inch;
    EditText ageEditText;

    //-------------------------------------TextViews----------------------------------------
    TextView currentActivityTextView;
    TextView BMR_result_textView;
    TextView maintaineWeightResult_textView;
    TextView smoothWeightLossResult_textView;
    TextView fastWeightLoosResult_textView;
    TextView smoothWeightGainResult_textView;

    //----------------------------------ImageButtons----------------------------------------
    private ImageButton activ_sedantery;

    private ImageButton activ_light;

    private ImageButton activ_moderate;

    private ImageButton activ_very;

    private ImageButton activ_extreme;

    private ImageButton gender_woman_button;

    private ImageButton gender_man_button;

    //-------------------------------------Buttons-----------------------------------------
    private Button measureSystemButton_metric;

    private Button measureSystemButton_imperial;

    //----------------------------------CustomTextInputLayouts---------------------------------------
    private TextInputLayout height_inch_EditText_input_layout;

    private TextInputLayout weightEditText_input_layout;

    private TextInputLayout heightEditText_input_layout;

    private TextInputLayout ageEditText_input_layout;

    //------------------------------------Params-------------------------------------------
    float currentActivityMultyplayer = 0;
    /**
     * Both flags are set in onCreateView before any update can run, and updateRunnable unboxes
     * them, so they must not be left null when the runnable fires.
     */
    Boolean mIsWoman;
    Boolean mIsMetric;

    /**
     * Saved through mPrefsHelper and read back in onCreateView, so changing these values breaks
     * the restore of previously saved choices.
     */
    private static final int CODE_SEDENTARY_ACTIVITY = 301;
    public static final int CODE_LIGHT_ACTIVITY = 302;
    private static final int CODE_MODERATE_ACTIVITY = 303;
    private static final int CODE_VERY_ACTIVITY = 304;
    private static final int CODE_EXTREME_ACTIVITY = 305;

    /**
     * Factors applied to the basal rate to get maintenance calories; setActivityByCode copies one
     * of them into currentActivityMultyplayer.
     */
    private static final float SEDENTARY_ACTIVITY_MULTILAYER = 1.2f;
    private static final float LIGHT_ACTIVITY_MULTILAYER = 1.375f;
    private static final float MODERATE_ACTIVITY_MULTILAYER = 1.55f;
    private static final float VERY_ACTIVITY_MULTILAYER = 1.725f;
    private static final float EXTREME_ACTIVITY_MULTILAYER = 1.9f;

    StringHelper mStringHelper = new StringHelper();
    //------------------------------------Params-------------------------------------------

    private CalculatorPrefsHelper mPrefsHelper;

    //------------------------------------Handler-------------------------------------------
    private Handler mHandler;
    /**
     * Debounced recalculation that updateScreen posts; it does all result formatting and also
     * triggers saveData after each valid calculation.
     */
    private Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            // The 700 ms delay can outlive the fragment's attachment, so getString and the views
            // are only touched while it is still added.
            if (Fragment_Calories.this.isAdded()) {
                if (validateEditTexts()) {
                    double weight_KG;
                    double height_CM;
                    // A fractional age such as 30.9 is truncated to 30 by the int cast.
                    int age = (int) (mStringHelper.getDoubleFromEditText(ageEditText));
                    if (mIsMetric) {
                        weight_KG = mStringHelper.getDoubleFromEditText(weightEditText);
                        height_CM = mStringHelper.getDoubleFromEditText(heightEditText);
                    } else {
                        // Imperial input is converted to metric first: pounds to kilograms, and
                        // feet plus inches to centimetres summed, so the formula below only ever
                        // sees kg and cm.
                        weight_KG = NumberFormatter.INSTANCE.poundsToKg((float) mStringHelper.getDoubleFromEditText(weightEditText));
                        height_CM = NumberFormatter.INSTANCE.feetToCm((float) mStringHelper.getDoubleFromEditText(heightEditText)) +
                                NumberFormatter.INSTANCE.inchesToCm((float) mStringHelper.getDoubleFromEditText(heightEditText_inch));
                    }

                    double BMR_Result;
                    // Weight times 10 plus height times 6.25 minus age times 5, then minus 161 for
                    // a woman or plus 5 for a man. Example: woman, 70 kg, 165 cm, age 30 gives 700
                    // + 1031.25 - 150 - 161 = 1420.25, shown as 1420.
                    if (mIsWoman) {
                        BMR_Result = 10 * weight_KG + 6.25 * height_CM - 5 * age - 161;
                    } else {
                        BMR_Result = 10 * weight_KG + 6.25 * height_CM - 5 * age + 5;
                    }
                    // Floor used for both loss targets so they never drop below 1200 for a woman
                    // or 1500 for a man.
                    int minimalCaloriesLimit;
                    if (mIsWoman) {
                        minimalCaloriesLimit = 1200;
                    } else {
                        minimalCaloriesLimit = 1500;
                    }

                    // The int cast truncates rather than rounds, so 1420.9 would also show as
                    // 1420.
                    BMR_result_textView.setText(String.format("%d", (int) BMR_Result));

                    // Continuing the example with sedentary 1.2: 1420.25 × 1.2 = 1704.3, shown as
                    // 1704. If the multiplier is still 0 this is 0, both loss targets show the
                    // floor and the gain shows 500.
                    double maintaineWeightResult = BMR_Result * currentActivityMultyplayer;
                    maintaineWeightResult_textView.setText(String.format("%d", (int) maintaineWeightResult));

                    // Example: 1704.3 - 500 = 1204.3 is not below 1200, so 1204 is shown.
                    double smoothWeightLossResult = maintaineWeightResult - 500;
                    if (smoothWeightLossResult < minimalCaloriesLimit) {
                        smoothWeightLossResult_textView.setText(String.format("%d", minimalCaloriesLimit));
                    } else {
                        smoothWeightLossResult_textView.setText(String.format("%d", (int) smoothWeightLossResult));
                    }

                    // Example: 1704.3 - 1000 = 704.3 is below 1200, so the floor 1200 is shown
                    // instead.
                    double fastWeightLossResult = maintaineWeightResult - 1000;
                    if (fastWeightLossResult < minimalCaloriesLimit) {
                        fastWeightLoosResult_textView.setText(String.format("%d", minimalCaloriesLimit));
                    } else {
                        fastWeightLoosResult_textView.setText(String.format("%d", (int) fastWeightLossResult));
                    }
                    // The gain target has no cap; in the example 1704.3 + 500 = 2204.3 shows 2204.
                    double smoothWeightGainResult = maintaineWeightResult + 500;
                    smoothWeightGainResult_textView.setText(String.format("%d", (int) smoothWeightGainResult));
                    // Only valid input is persisted, so an invalid or half-typed field never
                    // overwrites the saved values.
                    saveData();
                } else {
                    // Any invalid or empty field blanks all five results with a dash instead of
                    // leaving stale numbers.
                    BMR_result_textView.setText("-");
                    maintaineWeightResult_textView.setText("-");
                    smoothWeightLossResult_textView.setText("-");
                    fastWeightLoosResult_textView.setText("-");
                    smoothWeightGainResult_textView.setText("-");
                }
            }
        }
    };

    //-----------------------------------Methods--------------------------------------------------
    private void initViews(View view) {

        // Finds every view and registers this fragment as text watcher and click listener; all
        // fields read later assume this has run.
        ageEditText_input_layout = (TextInputLayout) view.findViewById(R.id.age_input_layout);
        weightEditText_input_layout = (TextInputLayout) view.findViewById(R.id.weight_input_layout);
        heightEditText_input_layout = (TextInputLayout) view.findViewById(R.id.height_input_layout);
        height_inch_EditText_input_layout = (TextInputLayout) view.findViewById(R.id.height_input_layout_inch);

        ageEditText = (EditText) view.findViewById(R.id.age_edittext);
        // Each numeric field routes every keystroke to onTextChanged, which schedules the
        // debounced recalculation.
        ageEditText.addTextChangedListener(this);

        weightEditText = (EditText) view.findViewById(R.id.weight_edittext);
        weightEditText.addTextChangedListener(this);

        heightEditText = (EditText) view.findViewById(R.id.height_edittext);
        heightEditText.addTextChangedListener(this);

        heightEditText_inch = (EditText) view.findViewById(R.id.height_edittext_inch);
        heightEditText_inch.addTextChangedListener(this);

        currentActivityTextView = (TextView) view.findViewById(R.id.current_activity_textview);

        BMR_result_textView = (TextView) view.findViewById(R.id.bmr_result_textView);
        maintaineWeightResult_textView = (TextView) view.findViewById(R.id.maintain_result_textview);
        smoothWeightLossResult_textView = (TextView) view.findViewById(R.id.smooth_weight_loss_result_textview);
        fastWeightLoosResult_textView = (TextView) view.findViewById(R.id.fast_weight_loss_result_textview);
        smoothWeightGainResult_textView = (TextView) view.findViewById(R.id.smooth_weight_gain_result_textview);

        activ_sedantery = (ImageButton) view.findViewById(R.id.imageButton_sedentary);
        activ_sedantery.setOnClickListener(this);

        activ_light = (ImageButton) view.findViewById(R.id.imageButton_light_activetiy);
        activ_light.setOnClickListener(this);

        activ_moderate = (ImageButton) view.findViewById(R.id.imageButton_moderate_activetiy);
        activ_moderate.setOnClickListener(this);

        activ_very = (ImageButton) view.findViewById(R.id.imageButton_very_activetiy);
        activ_very.setOnClickListener(this);

        activ_extreme = (ImageButton) view.findViewById(R.id.imageButton_extreme_activetiy);
        activ_extreme.setOnClickListener(this);

        gender_woman_button = (ImageButton) view.findViewById(R.id.cal_woman_gender_button);
        gender_woman_button.setOnClickListener(this);

        gender_man_button = (ImageButton) view.findViewById(R.id.cal_man_gender_button);
        gender_man_button.setOnClickListener(this);


        measureSystemButton_metric = (Button) view.findViewById(R.id.cal_metric_button);
        measureSystemButton_metric.setOnClickListener(this);

        measureSystemButton_imperial = (Button) view.findViewById(R.id.cal_imperial_button);
        measureSystemButton_imperial.setOnClickListener(this);

    }

    /**
     * Writes the current unit and sex flags and the raw field text, as typed, to preferences.
     */
    public void saveData() {

        mPrefsHelper.saveMetricBool(mIsMetric);
        mPrefsHelper.saveIsWomanBool(mIsWoman);
        // Age is stored the same way in both unit systems; weight and height go to separate metric
        // or imperial keys.
        mPrefsHelper.saveAge(ageEditText.getText().toString());

        // Only the active system's keys are written, so switching units keeps the other system's
        // last values for loadSavedData to restore.
        if (mIsMetric) {
            mPrefsHelper.saveWeight_KG(weightEditText.getText().toString());
            mPrefsHelper.saveHeight_CM(heightEditText.getText().toString());
        } else {
            mPrefsHelper.saveWeight_LB(weightEditText.getText().toString());
            mPrefsHelper.saveHeight_FT(heightEditText.getText().toString());
            mPrefsHelper.saveHeight_IN(heightEditText_inch.getText().toString());
        }

        // Nothing is committed until this call, so all keys above are written together.
        mPrefsHelper.applyChanges();
    }

    /**
     * Fills the fields from the keys of the unit system in mIsMetric, so switchMeasureSystem must
     * have set that flag first.
     */
    private void loadSavedData() {
        ageEditText.setText(mPrefsHelper.getAge());

        if (mIsMetric) {
            String height = mPrefsHelper.getHeight_CM();
            String weight = mPrefsHelper.getWeight_KG();
            weightEditText.setText(weight);
            heightEditText.setText(height);
        } else {
            String height_inch = mPrefsHelper.getHeight_IN();
            String height_ft = mPrefsHelper.getHeight_FT();
            String weight = mPrefsHelper.getWeight_LB();
            weightEditText.setText(weight);
            heightEditText.setText(height_ft);
            heightEditText_inch.setText(height_inch);
        }

        // Setting text above already fires the watchers attached in initViews, which schedules a
        // recalculation.
        ageEditText.addTextChangedListener(this);
        weightEditText.addTextChangedListener(this);
        heightEditText.addTextChangedListener(this);
        if (heightEditText_inch != null) {
            heightEditText_inch.addTextChangedListener(this);
        }
    }

    /**
     * Runs only while the first-launch flag is set, seeding the calculator from the user profile
     * and then clearing the flag.
     */
    private void setDataIfFirstLaunch() {

        PrefsHelper prefsHelper = new PrefsHelper(mContext);
        // When the flag is not set this method does nothing and the values from loadSavedData
        // stay.
        if (prefsHelper.isFirstLaunchCalculators()) {
            UserProfile profile = new UserProfile(mContext);
            ageEditText.setText(String.valueOf(profile.getUserAge()));
            // Metric is chosen only when the profile's height unit equals the centimetre constant;
            // any other unit selects imperial.
            boolean metricUnit = prefsHelper.getUserUnitsHeight() == UserProfile.USER_UNIT_HEIGHT_CENTIMETERS;
            // The profile gender flag is passed negated, so a true flag selects the man button and
            // false the woman button.
            switchGender(!prefsHelper.getUserGender());
            // This clears the weight and height fields, which is why they are filled only after
            // the call.
            switchMeasureSystem(metricUnit);
            double initWeight;
            double weight;
            double height;
            if (metricUnit) {
                weight = prefsHelper.getUserStartWeight();
                height = prefsHelper.getUserHeight();
                weightEditText.setText(mStringHelper.getStringFromDouble(weight, 1));
                heightEditText.setText(mStringHelper.getStringFromDouble(height, 1));
            } else {
                initWeight = prefsHelper.getUserStartWeight();
                weight = CalcHelper.kgToLbs(initWeight);
                weightEditText.setText(mStringHelper.getStringFromDouble(weight, 1));
                height = prefsHelper.getUserHeight(); //cm
                double feet;
                double inches;
                // Converts centimetres to total inches (÷ 2.54), then takes whole feet. Example:
                // 170 cm is 66.93 in, so 5 ft with 6.93 in left.
                feet = Math.floor(((height / 2.54) / 12));
                inches = ((height / 2.54) - (feet * 12));
                // Rounds the remaining inches to the nearest half: 6.93 × 2 = 13.86, rounded to
                // 14, times 0.5 gives 7.0.
                inches = Math.round(inches * 2) * 0.5;
                heightEditText.setText(mStringHelper.getStringFromDouble(feet, 1));
                heightEditText_inch.setText(mStringHelper.getStringFromDouble(inches, 1));
            }
            // Cleared after filling the fields so the profile values are applied on one launch
            // only.
            prefsHelper.saveIsFirstLaunchCalculators(false);
        }
    }

    /**
     * Keeps exactly one sex button activated and schedules a recalculation, since the formula and
     * the calorie floor depend on this flag.
     */
    private void switchGender(boolean woman) {
        this.mIsWoman = woman;
        gender_woman_button.setActivated(woman);
        gender_man_button.setActivated(!woman);
        updateScreen();
    }

    /**
     * Updates button states, colours, helper hints and keyboard actions for the chosen system,
     * then clears weight and height because the old numbers are in the other units.
     */
    private void switchMeasureSystem(boolean isMetric) {

        mIsMetric = isMetric;
        if (isMetric) {
            //Set button activation
            measureSystemButton_metric.setActivated(true);
            measureSystemButton_imperial.setActivated(false);

            //Set button text colors
            measureSystemButton_metric.setTextColor(getResources().getColor(R.color.primary_text_black_87_percent));
            measureSystemButton_imperial.setTextColor(getResources().getColor(R.color.dark_gray_colour));

            //Set keyboard and input layouts
            height_inch_EditText_input_layout.setVisibility(View.GONE);
            weightEditText_input_layout.setHelperText(getString(R.string.calc_hint_weight_kg));
            heightEditText_input_layout.setHelperText(getString(R.string.calc_hint_height_CM));

            //Sets Done ImeActionId for keyboard
            heightEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);

        } else {
            //Set button activation
            measureSystemButton_metric.setActivated(false);
            measureSystemButton_imperial.setActivated(true);

            //Set button text colors
            measureSystemButton_metric.setTextColor(getResources().getColor(R.color.dark_gray_colour));
            measureSystemButton_imperial.setTextColor(getResources().getColor(R.color.primary_text_black_87_percent));

            //Set keyboard and input layouts
            height_inch_EditText_input_layout.setVisibility(View.VISIBLE);
            weightEditText_input_layout.setHelperText(getString(R.string.calc_hint_weight_lb));
            heightEditText_input_layout.setHelperText(getString(R.string.calc_hint_height_FT));
            height_inch_EditText_input_layout.setHelperText(getString(R.string.calc_hint_height_IN));

            //Sets Next ImeActionId for keyboard
            heightEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NEXT);
            // Imperial chains feet to inches: the feet field shows Next and moves focus to the
            // inch field, which shows Done.
            heightEditText.setNextFocusForwardId(heightEditText_inch.getId());
            heightEditText_inch.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
        }

        // Clearing fires the watchers; the final updateScreen call also ensures a recalculation
        // even if the fields were already empty.
        weightEditText.setText("");
        heightEditText.setText("");
        heightEditText_inch.setText("");

        updateScreen();
    }

    //-----------------Internal methods------------------------------------------------------------

    private void updateScreen() {
        // Removing any pending run before posting means a burst of changes yields one
        // recalculation, 700 ms after the last one.
        mHandler.removeCallbacks(updateRunnable);
        mHandler.postDelayed(updateRunnable, 700);
    }

    /**
     * Returns false if a field is blank or out of range; only the age field shows an error
     * message, the others fail without one.
     */
    final boolean validateEditTexts() {
        boolean validated;
        validated = true;

        String WARNING_WRONG_VALUE = getString(R.string.calc_warning_wrong_value);

        // Resets the age error each pass so a corrected age clears the previous message.
        ageEditText_input_layout.setErrorEnabled(false);
        // Only ages strictly between 0 and 7 are flagged; 6.5 is rejected while 7 passes.
        if (mStringHelper.getDoubleFromEditText(ageEditText) < 7
                && mStringHelper.getDoubleFromEditText(ageEditText) > 0) {
            ageEditText_input_layout.setErrorEnabled(true);
            ageEditText_input_layout.setError(null);
            ageEditText_input_layout.setError(WARNING_WRONG_VALUE);
            validated = false;
        }

        // Weight above 0 up to 29 or height above 0 up to 2 fails the check, in whichever units
        // are active; the inch field is not checked.
        if ((mStringHelper.getDoubleFromEditText(weightEditText) <= 29 && mStringHelper.getDoubleFromEditText(weightEditText) > 0)
                || (mStringHelper.getDoubleFromEditText(heightEditText) <= 2 && mStringHelper.getDoubleFromEditText(heightEditText) > 0)) {
            validated = false;
        }

        // A blank age, weight or height field always fails, even when it contains only spaces.
        if (ageEditText.getText().toString().trim().isEmpty()
                || weightEditText.getText().toString().trim().isEmpty()
                || heightEditText.getText().toString().trim().isEmpty()) {
            validated = false;
        }
        return validated;
    }

    //--------------Must override Methods----------------------------
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated without attaching, leaving attachment to the fragment framework.
        View view = inflater.inflate(R.layout.fragment_calories_calculator, container, false);

        // Views must exist before the steps below, because each touches buttons or fields.
        initViews(view);

        // Created before setActivityByCode, which saves the activity code through this helper.
        mPrefsHelper = new CalculatorPrefsHelper(mContext);
        // Restores the activity buttons and multiplier; this does not schedule an update, so it
        // can run before mHandler exists.
        setActivityByCode(mPrefsHelper.getActivityCode());
        //Handler for delayed update of TextViews with results
        mHandler = new Handler(Looper.getMainLooper());
        // The handler has to exist before these switches, because both call updateScreen.
        mIsMetric = mPrefsHelper.getMetricBool();
        mIsWoman = mPrefsHelper.getIsWomanBool();
        // Applied before loadSavedData because switching clears the fields, and the saved values
        // must be restored afterwards.
        switchMeasureSystem(mIsMetric);
        switchGender(mIsWoman);
        // Restores field text for the active unit system, which in turn schedules a recalculation.
        loadSavedData();
        // Comes last so first-launch profile values replace anything loadSavedData restored.
        setDataIfFirstLaunch();

        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void afterTextChanged(Editable arg0) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only this callback reacts, so each character typed restarts the 700 ms delay.
        updateScreen();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for later use; onAttach runs before onCreateView, where the context is first
        // needed.
        mContext = context;
    }

    @Override
    public void onClick(View v) {

        // The checks are independent ifs that compare view ids, so a click matches at most the one
        // button it came from.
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
        // Activity buttons schedule the update here because setActivityByCode does not, unlike the
        // sex and unit switches.
        if (v.getId() == activ_sedantery.getId()) {
            setActivityByCode(CODE_SEDENTARY_ACTIVITY);
            updateScreen();
        }
        if (v.getId() == activ_light.getId()) {
            setActivityByCode(CODE_LIGHT_ACTIVITY);
            updateScreen();
        }
        if (v.getId() == activ_moderate.getId()) {
            setActivityByCode(CODE_MODERATE_ACTIVITY);
            updateScreen();
        }
        if (v.getId() == activ_very.getId()) {
            setActivityByCode(CODE_VERY_ACTIVITY);
            updateScreen();
        }
        if (v.getId() == activ_extreme.getId()) {
            setActivityByCode(CODE_EXTREME_ACTIVITY);
            updateScreen();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_question) {
            // The info dialog shows the first entry of the string array as its text.
            new MaterialDialog.Builder(mContext)
                    .title(getString(R.string.calculators_info))
                    .titleColor(getResources().getColor(R.color.colorPrimary_text))
                    .content(mContext.getResources().getStringArray(R.array.progress_photo_aditional_information)[0])
                    .theme(Theme.LIGHT)
                    .positiveText(getString(R.string.btn_pos_ok))
                    .show();
        }
        // The super result is returned even when the info item was handled here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the info item handled in onOptionsItemSelected; setHasOptionsMenu in onCreateView
        // makes this callback run.
        inflater.inflate(R.menu.menu_fragm_information, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * This sets the current activity
     *
     * @param code activity code. Can be CODE_SEDENTARY_ACTIVITY,
     *             CODE_LIGHT_ACTIVITY, CODE_MODERATE_ACTIVITY,
     *             CODE_VERY_ACTIVITY, CODE_EXTREME_ACTIVITY
     */
    public void setActivityByCode(int code) {


        // Each case activates exactly one button, sets the multiplier and label, and saves the
        // code so onCreateView can restore it.
        switch (code) {
            case CODE_SEDENTARY_ACTIVITY:
                activ_sedantery.setActivated(true);
                activ_light.setActivated(false);
                activ_moderate.setActivated(false);
                activ_very.setActivated(false);
                activ_extreme.setActivated(false);
                currentActivityMultyplayer = SEDENTARY_ACTIVITY_MULTILAYER;
                currentActivityTextView.setText(getString(R.string.cal_sedentary));
                mPrefsHelper.saveActivityCode(CODE_SEDENTARY_ACTIVITY);
                break;

            case CODE_LIGHT_ACTIVITY:
                activ_sedantery.setActivated(false);
                activ_light.setActivated(true);
                activ_moderate.setActivated(false);
                activ_very.setActivated(false);
                activ_extreme.setActivated(false);
                currentActivityMultyplayer = LIGHT_ACTIVITY_MULTILAYER;
                currentActivityTextView.setText(getString(R.string.cal_light_activ));
                mPrefsHelper.saveActivityCode(CODE_LIGHT_ACTIVITY);
                break;

            case CODE_MODERATE_ACTIVITY:
                activ_sedantery.setActivated(false);
                activ_light.setActivated(false);
                activ_moderate.setActivated(true);
                activ_very.setActivated(false);
                activ_extreme.setActivated(false);
                currentActivityMultyplayer = MODERATE_ACTIVITY_MULTILAYER;
                currentActivityTextView.setText(getString(R.string.cal_moderate_activ));
                mPrefsHelper.saveActivityCode(CODE_MODERATE_ACTIVITY);
                break;
            case CODE_VERY_ACTIVITY:
                activ_sedantery.setActivated(false);
                activ_light.setActivated(false);
                activ_moderate.setActivated(false);
                activ_very.setActivated(true);
                activ_extreme.setActivated(false);
                currentActivityMultyplayer = VERY_ACTIVITY_MULTILAYER;
                currentActivityTextView.setText(getString(R.string.cal_very_activ));
                mPrefsHelper.saveActivityCode(CODE_VERY_ACTIVITY);
                break;
            case CODE_EXTREME_ACTIVITY:
                activ_sedantery.setActivated(false);
                activ_light.setActivated(false);
                activ_moderate.setActivated(false);
                activ_very.setActivated(false);
                activ_extreme.setActivated(true);
                currentActivityMultyplayer = EXTREME_ACTIVITY_MULTILAYER;
                currentActivityTextView.setText(getString(R.string.cal_extreme_activ));
                mPrefsHelper.saveActivityCode(CODE_EXTREME_ACTIVITY);
                break;
            // An unknown code changes nothing, so the multiplier keeps its previous value, which
            // starts at 0.
            default:
                break;
        }

        // Animate text switch
        currentActivityTextView.post(new Runnable() {
            @Override
            public void run() {
                // Posted to the label so the fade runs after the text change; it runs on every
                // call, including the default case.
                Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_fade_out_fade_in);
                currentActivityTextView.startAnimation(animation);
            }
        });

    }
}
