/*
 * Drives the weight tracker screen. It starts two cursor loaders over Contract.CONTENT_URI and
 * turns their rows into WeightEntry lists through CursorToWeightConverter. The last-weight loader
 * returns all rows by ascending date, and its final row fills the BMI, fat and diet results, the
 * start, current and goal texts, the animated arc progress and the indicator colors. The
 * chart-period loader returns rows between two dates and feeds WeightChart. Chart period and limit
 * choices are saved in PrefsHelper and restored on resume, which also starts both loads. onAttach
 * and onCreateView must set the context, resources and helpers before any click, loader or menu
 * callback runs.
 */
package com.norvelio.weight_loss_calculator.frag;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.core.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvelio.weight_loss_calculator.activities.ActivityWeightAddEditRecord;
import com.norvelio.weight_loss_calculator.activities.ActivityWeightGoalSettings;
import com.norvelio.weight_loss_calculator.R;
import com.norvelio.weight_loss_calculator.chart.WeightChart;
import com.norvelio.weight_loss_calculator.content.Contract;
import com.norvelio.weight_loss_calculator.content.CursorToWeightConverter;
import com.norvelio.weight_loss_calculator.dialogs.DialogTrackerBMI;
import com.norvelio.weight_loss_calculator.dialogs.DialogTrackerDiet;
import com.norvelio.weight_loss_calculator.dialogs.DialogTrackerDiet.DialogDietListener;
import com.norvelio.weight_loss_calculator.dialogs.DialogTrackerFat;
import com.norvelio.weight_loss_calculator.helpers.CalcHelper;
import com.norvelio.weight_loss_calculator.helpers.DateHelper;
import com.norvelio.weight_loss_calculator.helpers.PrefsHelper;
import com.norvelio.weight_loss_calculator.helpers.StringHelper;
import com.norvelio.weight_loss_calculator.helpers.UserProfile;
import com.norvelio.weight_loss_calculator.model.WeightEntry;
import app.util.NumberFormatter;
import com.norvelio.weight_loss_calculator.views.CustomPopupMenu;
import com.norvelio.weight_loss_calculator.views.CustomPopupMenu.OnMyMenuItemClickListener;
import com.norvelio.weight_loss_calculator.views.arc_progress.ArcProgress;

import java.util.List;

@SuppressWarnings({"unused", "unchecked", "ConstantConditions"})
public class FragmentTracker extends Fragment implements LoaderManager.LoaderCallbacks, View.OnClickListener, DialogDietListener, OnMyMenuItemClickListener {

    // Loader ids. onCreateLoader and onLoadFinished branch on these to tell the last-weight query
    // from the dated chart query.
    public static final int ID_LOADER_LAST_WEIGHT = 11;
    public static final int ID_LOADER_CHART_PERIODS = 12;
    // Chart period codes saved through saveChartPeriod. startChartPeriodLoader maps them to 7, 30,
    // 180 and 365 days, and any other value falls back to 5000 days.
    public static final int CHART_PERIOD_7D = 111;
    public static final int CHART_PERIOD_1M = 112;
    public static final int CHART_PERIOD_6M = 113;
    public static final int CHART_PERIOD_1Y = 114;
    // Bundle keys that carry the chart query's date range from startChartPeriodLoader to
    // onCreateLoader.
    public static final String LOADER_DATE_START = "start";
    public static final String LOADER_DATE_END = "end";
    ArcProgress mArcProgress;
    NestedScrollView mNestedScrollView;
    private TextView result_diet_textView;
    private TextView result_fat_textView;
    private TextView result_BMI_textView;
    private TextView startWeight_textView;
    private TextView currentWeight_textView;
    private TextView weightGoal_textView;
    private ImageView indicator_fat;
    private ImageView indicator_bmi;
    private Context mContext;
    private Resources mResources;
    private PrefsHelper mPrefsHelper;
    private WeightChart mWeightChart;
    private Button button_7d;
    private Button button_1m;
    private Button button_6m;
    private Button button_1y;
    private FloatingActionButton addEntry_button;
    private ImageButton chartCardMenu;
    private CustomPopupMenu mPopupMenu;
    // Entries from the latest chart-period load. They are kept so a popup limit choice can redraw
    // the chart without running a new query.
    private List mWeightEntries;
    private StringHelper mStringHelper = new StringHelper();
    private CursorToWeightConverter mConverter;
    // Newest row from the last-weight load, or null when that load found no rows. The dialogs, the
    // goal screen and the diet result read it.
    private WeightEntry mLastEntry;
    private UserProfile mUserProfile;


    // Only backgrounds that are GradientDrawable shapes are tinted, and any other background type
    // is left untouched. UserProfile picks each color from the entry's fat or BMI value.
    private void colorizeIndicators(WeightEntry entry) {
        Drawable indicator_f = indicator_fat.getBackground();
        Drawable indicator_b = indicator_bmi.getBackground();
        if (indicator_f instanceof GradientDrawable) {
            GradientDrawable bgShape = (GradientDrawable) indicator_f;
            bgShape.setColor(mUserProfile.getUserColorIndicatorFat(entry.getFat()));
        }
        if (indicator_b instanceof GradientDrawable) {
            GradientDrawable bgShape = (GradientDrawable) indicator_b;
            bgShape.setColor(mUserProfile.getUserColorIndicatorBmi(entry.getBmi()));
        }
    }


    // Runs on each tap of an info icon but acts only the first time. It stops the hint animation
    // and stores the flag, so onResume no longer restarts it.
    private void discoverTrackerIcons() {
        if (!mPrefsHelper.isTrackerIconsDiscovered()) {
            setIconAnimations(false);
            mPrefsHelper.setIsTrackerIconsDiscovered(true);
        }
    }

    // Binds the view fields and routes every clickable view to this fragment's onClick. It must
    // run before anything reads those fields. The add button only gets the listener and is not
    // stored in addEntry_button.
    private void initViews(View view) {
        button_7d = ((Button) view.findViewById(R.id.chart_button_7d));
        button_1m = ((Button) view.findViewById(R.id.chart_button_1m));
        button_6m = ((Button) view.findViewById(R.id.chart_button_6m));
        button_1y = ((Button) view.findViewById(R.id.chart_button_1y));
        button_7d.setOnClickListener(this);
        button_1m.setOnClickListener(this);
        button_6m.setOnClickListener(this);
        button_1y.setOnClickListener(this);
        view.findViewById(R.id.fab_add_entry).setOnClickListener(this);
        chartCardMenu = (ImageButton) view.findViewById(R.id.card_chart_menu);
        chartCardMenu.setOnClickListener(this);
        result_diet_textView = (TextView) view.findViewById((R.id.tracker_diet_result));
        result_fat_textView = (TextView) view.findViewById((R.id.tracker_fat_result));
        result_BMI_textView = (TextView) view.findViewById(R.id.tracker_BMI_results);
        startWeight_textView = (TextView) view.findViewById(R.id.text_view_start_weight);
        currentWeight_textView = (TextView) view.findViewById(R.id.text_view_current_weight);
        weightGoal_textView = (TextView) view.findViewById(R.id.text_view_weight_goal);
        indicator_fat = (ImageView) view.findViewById(R.id.indicator_fat);
        indicator_bmi = (ImageView) view.findViewById(R.id.indicator_bmi);
        mNestedScrollView = (NestedScrollView) view.findViewById(R.id.nested_scroll);
        mArcProgress = (ArcProgress) view.findViewById(R.id.arc_progress);
        mArcProgress.setOnClickListener(this);
        view.findViewById(R.id.button_tracker_diet_info).setOnClickListener(this);
        view.findViewById(R.id.button_tracker_bmi_info).setOnClickListener(this);
        view.findViewById(R.id.button_tracker_fat_info).setOnClickListener(this);
    }

    // The reached weight is passed as the "weightReachedGoal" extra only when the goal is flagged
    // reached and a last entry exists. Otherwise the goal screen opens with no extra.
    private void launchGoalActivity() {
        Intent goalIntent = new Intent(getActivity(), ActivityWeightGoalSettings.class);
        if (mPrefsHelper.getIsGoalReached() && mLastEntry != null) {
            goalIntent.putExtra("weightReachedGoal", mLastEntry.getWeight());
        }
        startActivity(goalIntent);
    }

    @SuppressWarnings("ConstantConditions")
    private void scrollActivityDown() {
        // Returns at once when the screen_big resource is true. Elsewhere it waits 500 ms and then
        // scrolls the nested scroll view fully down.
        if (getResources().getBoolean(R.bool.screen_big)) return;
        mNestedScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mNestedScrollView.fullScroll(View.FOCUS_DOWN);
            }
        }, 500);
    }

    // Clears the selected state of all four period buttons, selects the one that matches period,
    // then reloads chart data. An unknown period selects no button but still loads, using the
    // 5000-day fallback.
    private void setChartButtonSelected(int period) {
        button_7d.setSelected(false);
        button_1m.setSelected(false);
        button_6m.setSelected(false);
        button_1y.setSelected(false);
        button_7d.setTextColor(mResources.getColor(R.color.color_text_secondary));
        button_1m.setTextColor(mResources.getColor(R.color.color_text_secondary));
        button_6m.setTextColor(mResources.getColor(R.color.color_text_secondary));
        button_1y.setTextColor(mResources.getColor(R.color.color_text_secondary));

        switch (period) {
            case CHART_PERIOD_7D:
                button_7d.setSelected(true);
                button_7d.setTextColor(mResources.getColor(R.color.color_text_secondary));
                break;
            case CHART_PERIOD_1M:
                button_1m.setSelected(true);
                button_1m.setTextColor(mResources.getColor(R.color.color_text_secondary));
                break;
            case CHART_PERIOD_6M:
                button_6m.setSelected(true);
                button_6m.setTextColor(mResources.getColor(R.color.color_text_secondary));
                break;
            case CHART_PERIOD_1Y:
                button_1y.setSelected(true);
                button_1y.setTextColor(mResources.getColor(R.color.color_text_secondary));
                break;
        }
        startChartPeriodLoader(period);
    }

    // With visible true it starts the discover animation on the three info icons, otherwise it
    // clears it. It does nothing while the fragment has no view, and all three buttons share one
    // Animation instance.
    private void setIconAnimations(boolean visible) {
        View view = getView();
        if (view != null) {
            ImageButton dietButton = (ImageButton) view.findViewById(R.id.button_tracker_diet_info);
            ImageButton fatButton = (ImageButton) view.findViewById(R.id.button_tracker_fat_info);
            ImageButton bmiButton = (ImageButton) view.findViewById(R.id.button_tracker_bmi_info);
            if (visible) {
                Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.discover_anim);
                dietButton.setAnimation(animation);
                fatButton.setAnimation(animation);
                bmiButton.setAnimation(animation);
            } else {
                dietButton.clearAnimation();
                fatButton.clearAnimation();
                bmiButton.clearAnimation();
            }
        }
    }

    // Start and goal weights are read in kg and converted to the user's units. Example for a loss
    // goal with start 90, goal 70 and last 80: the central text is 80 - 70 = 10 and progress is
    // (90 - 80) / (90 - 70) * 100 = 50. For a gain goal with start 60, goal 70 and last 65: the
    // central text is 5 and progress is 50.
    private void setProgressSpinner(double lastWeight) {
        double startW = CalcHelper.kgToUserUnits(mPrefsHelper.getUserStartWeight(), mPrefsHelper.getUserUnitsWeight());
        double goalW = CalcHelper.kgToUserUnits(mPrefsHelper.getUserGoalWeight(), mPrefsHelper.getUserUnitsWeight());
        double spinnerCentralText;
        float spinnerValue;
        if (mUserProfile.isGoalToLoseWeight()) {
            spinnerCentralText = lastWeight - goalW;
            spinnerValue = (float) (((startW - lastWeight) / (startW - goalW)) * 100);
        } else {
            spinnerCentralText = goalW - lastWeight;
            spinnerValue = (float) (((lastWeight - startW) / (goalW - startW)) * 100);
        }
        // The three checks run in order, so each later one overrides the earlier ones. Progress
        // that rounds to 0 or below becomes 1. For example, last 95 against start 90 gives -25,
        // which becomes 1.
        if (NumberFormatter.INSTANCE.roundTo((float) spinnerValue, 2) <= 0) {
            spinnerValue = 1;
        }
        // Once the remaining distance rounds to 0 or below, the goal is treated as met. For
        // example, last 68 against goal 70 gives -2, so the arc shows 100 with a central text of
        // 0.
        if (NumberFormatter.INSTANCE.roundTo((float) spinnerCentralText, 2) <= 0) {
            spinnerValue = 100;
            spinnerCentralText = 0;
        }
        // A goal weight of 0 counts as no goal and wins over both checks above: progress 1 and
        // central text 0. setProgressTextResults shows weight_goal_not_set in the same case.
        if (goalW == 0) {
            spinnerValue = 1;
            spinnerCentralText = 0;
        }
        mArcProgress.setCentralText(mStringHelper.getStringFromDouble(spinnerCentralText, 1));
        mArcProgress.setSuffixText(mUserProfile.getWeightUnitsLabel());

        // Animates progress from 0 to the target over 1500 ms. Each frame rounds the animated
        // float to an int for setProgress, so 49.6 becomes 50.
        ValueAnimator va = ValueAnimator.ofFloat(0, spinnerValue);
        int mDuration = 1500;
        va.setDuration(mDuration);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mArcProgress.setProgress(Math.round((float) animation.getAnimatedValue()));
            }
        });
        va.start();
    }

    // Start and goal are converted from stored kg with kgToUserUnits. lastWeight is formatted as
    // passed, to one decimal with the unit label.
    private void setProgressTextResults(double lastWeight) {
        double startW = CalcHelper.kgToUserUnits(mPrefsHelper.getUserStartWeight(), mPrefsHelper.getUserUnitsWeight());
        startWeight_textView.setText(mStringHelper.getStringFromDouble(startW, 1) + " " + mUserProfile.getWeightUnitsLabel());
        currentWeight_textView.setText(mStringHelper.getStringFromDouble(lastWeight, 1) + " " + mUserProfile.getWeightUnitsLabel());
        double goalW = CalcHelper.kgToUserUnits(mPrefsHelper.getUserGoalWeight(), mPrefsHelper.getUserUnitsWeight());
        if (goalW <= 0) {
            weightGoal_textView.setText(mResources.getString(R.string.weight_goal_not_set));
        } else {
            weightGoal_textView.setText(mStringHelper.getStringFromDouble(goalW, 1) + " " + mUserProfile.getWeightUnitsLabel());
        }
    }

    // Builds a range from today back by the period's day count, puts both dates in a Bundle and
    // restarts the chart loader with it.
    private void startChartPeriodLoader(int chartPeriod) {
        Bundle bundle = new Bundle();
        String dateStart;
        String dateEnd = DateHelper.getTodayDate();
        int days;
        switch (chartPeriod) {
            case CHART_PERIOD_7D:
                days = 7;
                break;
            case CHART_PERIOD_1M:
                days = 30;
                break;
            case CHART_PERIOD_6M:
                days = 180;
                break;
            case CHART_PERIOD_1Y:
                days = 365;
                break;
            // Any code other than the four periods loads the last 5000 days.
            default:
                days = 5000;
        }
        dateStart = DateHelper.getDateInPast(days);
        bundle.putString(LOADER_DATE_START, dateStart);
        bundle.putString(LOADER_DATE_END, dateEnd);
        // restartLoader is needed here. initLoader would reuse an existing loader with its old
        // date arguments, so a new period would not take effect.
        getLoaderManager().restartLoader(ID_LOADER_CHART_PERIODS, bundle, this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onCreateView builds the helpers and chart from this context. The fragment lifecycle runs
        // onAttach before onCreateView.
        mContext = context;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.chart_button_7d:
                setChartButtonSelected(CHART_PERIOD_7D);
                mPrefsHelper.saveChartPeriod(CHART_PERIOD_7D);
                scrollActivityDown();
                break;
            case R.id.chart_button_1m:
                setChartButtonSelected(CHART_PERIOD_1M);
                mPrefsHelper.saveChartPeriod(CHART_PERIOD_1M);
                scrollActivityDown();
                break;
            case R.id.chart_button_6m:
                setChartButtonSelected(CHART_PERIOD_6M);
                mPrefsHelper.saveChartPeriod(CHART_PERIOD_6M);
                scrollActivityDown();
                break;
            case R.id.chart_button_1y:
                setChartButtonSelected(CHART_PERIOD_1Y);
                mPrefsHelper.saveChartPeriod(CHART_PERIOD_1Y);
                scrollActivityDown();
                break;
            case R.id.fab_add_entry:
                Intent in = new Intent(getActivity(), ActivityWeightAddEditRecord.class);
                startActivity(in);
                break;
            case R.id.button_tracker_diet_info:
                discoverTrackerIcons();
                DialogTrackerDiet dialogDiet = new DialogTrackerDiet(mContext, this, mLastEntry);
                dialogDiet.show();
                break;
            case R.id.button_tracker_fat_info:
                discoverTrackerIcons();
                DialogTrackerFat dialogFat = new DialogTrackerFat(mContext, mLastEntry);
                dialogFat.show();
                break;
            case R.id.button_tracker_bmi_info:
                discoverTrackerIcons();
                DialogTrackerBMI dialogBmi = new DialogTrackerBMI(mContext, mLastEntry);
                dialogBmi.show();
                break;
            case R.id.card_chart_menu:
                // Opens the chart-card popup anchored to its menu button. The choice comes back
                // through onPopupItemClicked.
                mPopupMenu.showItemPopupMenu(chartCardMenu, R.menu.menu_chart_card_popup);
                break;
            case R.id.arc_progress:
                // Tapping the arc opens the goal screen, the same as the goal menu action.
                launchGoalActivity();
                break;
        }
    }

    @Override

    public Loader onCreateLoader(int id, Bundle args) {
        // Both loaders query Contract.CONTENT_URI sorted by ascending date, so the last list
        // element is the newest. Only the chart loader adds a BETWEEN filter on the bundle's
        // dates. Any other id gets an unfiltered, unsorted query.
        CursorLoader loader = new CursorLoader(mContext);
        loader.setUri(Contract.CONTENT_URI);
        if (id == ID_LOADER_LAST_WEIGHT) {
            loader.setSortOrder("date ASC");
        }
        if (id == ID_LOADER_CHART_PERIODS) {
            // args is non-null on this path because startChartPeriodLoader always passes a Bundle.
            // The last-weight loader is started with null args and never reads them.
            String startDate = args.getString(LOADER_DATE_START);
            String endDate = args.getString(LOADER_DATE_END);
            loader.setSelection("date BETWEEN ? AND ?");
            loader.setSelectionArgs(new String[]{startDate, endDate});
            loader.setSortOrder("date ASC");
        }
        return loader;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_fragment_tracker, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tracker, container, false);
        initViews(view);
        mWeightChart = new WeightChart(mContext, view);
        // The helpers are created after initViews, which only binds views and listeners. Every
        // callback after this point depends on these fields.
        mResources = mContext.getResources();
        mPrefsHelper = new PrefsHelper(mContext);
        mConverter = new CursorToWeightConverter(mContext, mPrefsHelper);
        mUserProfile = new UserProfile(mContext);
        mPopupMenu = new CustomPopupMenu(mContext, this);
        // Without this call onCreateOptionsMenu is not invoked, and the goal action item would not
        // appear.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onDietDialogSaved() {
        if (mLastEntry != null) {
            double goal = mLastEntry.getWeight();
            result_diet_textView.setText(mStringHelper.getStringFromDouble(mUserProfile.getUserDietCal(goal), 0));
        } else {
            result_diet_textView.setText("-");
        }
    }

    // Handles both loaders. mWeightEntries holds the list from the chart loader, and the popup
    // menu redraws the chart from that list.
    public void onLoadFinished(Loader loader, Cursor cursor) {
        // The list is built for either loader. Only the chart loader's result replaces
        // mWeightEntries, so an empty chart load also empties the list the popup redraws from.
        List entries = mConverter.convertToListFromCursor(cursor);
        if (loader.getId() == ID_LOADER_CHART_PERIODS) {
            mWeightEntries = entries;
        }
        if (entries.size() > 0) {
            if (loader.getId() == ID_LOADER_LAST_WEIGHT) {
                // Because of the ascending date sort, the final element is the newest entry. BMI
                // and fat are shown to one decimal, with fat suffixed by the percent unit, and
                // diet calories with none.
                int last = entries.size() - 1;
                mLastEntry = (WeightEntry) entries.get(last);
                int i = entries.size() - 1;
                result_BMI_textView.setText(mStringHelper.getStringFromDouble(((WeightEntry) entries.get(i)).getBmi(), 1));
                result_fat_textView.setText(mStringHelper.getStringFromDouble(((WeightEntry) entries.get(i)).getFat(), 1) + mContext.getResources().getString(R.string.units_percent));
                double dietCal = ((WeightEntry) entries.get(i)).getWeight();
                result_diet_textView.setText(mStringHelper.getStringFromDouble(mUserProfile.getUserDietCal(dietCal), 0));
                setProgressTextResults(mLastEntry.getWeight());
                setProgressSpinner(mLastEntry.getWeight());
                colorizeIndicators(mLastEntry);
            }
            if (loader.getId() == ID_LOADER_CHART_PERIODS) {
                // Redraws with the limit mode last chosen in the popup menu and saved in
                // preferences.
                mWeightChart.fillChartWithData(entries, mPrefsHelper.getChartLimitSelection());
            }
        } else {
            // With no rows, the last-weight load clears mLastEntry and the BMI, fat, diet and
            // current texts. The start and goal texts and the arc keep their earlier values.
            if (loader.getId() == ID_LOADER_LAST_WEIGHT) {
                mLastEntry = null;
                result_BMI_textView.setText("-");
                result_fat_textView.setText("-");
                result_diet_textView.setText("-");
                currentWeight_textView.setText("-");
            }
            // Either loader shows the no-data toast on an empty result unless preferences still
            // mark a first launch. The chart is then drawn with no limit lines.
            if (!mPrefsHelper.getIsFirstLaunch()) {
                Toast.makeText(mContext, R.string.toast_no_data, Toast.LENGTH_LONG).show();
            }
            mWeightChart.fillChartWithData(entries, WeightChart.LIMITS_NONE);
        }

    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The raw-typed LoaderCallbacks interface delivers an Object. This casts it to Cursor and
        // forwards it to the typed overload.
        onLoadFinished(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_item_goal) {
            launchGoalActivity();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPopupItemClicked(MenuItem item) {
        if (item.getItemId() == R.id.menu_chart_date_item) {
            mWeightChart.fillChartWithData(mWeightEntries, WeightChart.LIMITS_WEIGHT_IDEAL);
            mPrefsHelper.saveChartLimistSelection(WeightChart.LIMITS_WEIGHT_IDEAL);
        }
        if (item.getItemId() == R.id.menu_chart_weight_item) {
            mWeightChart.fillChartWithData(mWeightEntries, WeightChart.LIMITS_WEIGHT_HEALTH);
            mPrefsHelper.saveChartLimistSelection(WeightChart.LIMITS_WEIGHT_HEALTH);
        }
        if (item.getItemId() == R.id.menu_chart_step_item) {
            mWeightChart.fillChartWithData(mWeightEntries, WeightChart.LIMITS_WEIGHT_GOAL);
            mPrefsHelper.saveChartLimistSelection(WeightChart.LIMITS_WEIGHT_GOAL);
        }
        if (item.getItemId() == R.id.menu_chart_both_item) {
            mWeightChart.fillChartWithData(mWeightEntries, WeightChart.LIMITS_NONE);
            mPrefsHelper.saveChartLimistSelection(WeightChart.LIMITS_NONE);
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // initLoader reuses an existing last-weight loader and its data. setChartButtonSelected
        // restarts the chart loader for the saved period, so the chart is queried again on every
        // resume.
        getLoaderManager().initLoader(ID_LOADER_LAST_WEIGHT, null, this);
        setChartButtonSelected(mPrefsHelper.getChartPeriod());
        // The hint animation restarts on each resume until an info icon has been tapped once.
        if (!mPrefsHelper.isTrackerIconsDiscovered()) {
            setIconAnimations(true);
        }
    }
}
