/*
 * Runs a diet-settings dialog in which five image buttons choose an activity level, four radio
 * buttons choose a diet goal, and a text view shows daily calories for the last weight entry.
 * show() reads the saved goal code, activity code and multiplier from PrefsHelper, mirrors them
 * into the widgets and registers this object as the listener for every button. Each selection
 * updates the temporary fields and calls setCalories, which writes all three values back to
 * preferences and recomputes the calories, so choices are stored even before Set is pressed. The
 * widget fields are assigned only inside show(), so the other methods depend on it having run
 * first.
 */
package com.norvelio.weight_loss_calculator.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRadioButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norvelio.weight_loss_calculator.R;
import com.norvelio.weight_loss_calculator.helpers.PrefsHelper;
import com.norvelio.weight_loss_calculator.helpers.StringHelper;
import com.norvelio.weight_loss_calculator.helpers.UserProfile;
import com.norvelio.weight_loss_calculator.model.WeightEntry;

public class DialogTrackerDiet implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Factors paired one-to-one with the ACTIVITY_CODE values below; setActivityButtons picks the
	 * factor for a code and setCalories stores it beside the code.
	 */
	public static final float ACTIVITY_MULTILAYER_SEDENTARY = 1.2f;
	public static final float ACTIVITY_MULTILAYER_LIGHT = 1.375f;
	public static final float ACTIVITY_MULTILAYER_MODERATE = 1.55f;
	public static final float ACTIVITY_MULTILAYER_VERY = 1.725f;
	public static final float ACTIVITY_MULTILAYER_EXTREME = 1.9f;
	/**
	 * Codes are written to and read back from preferences, so their values must stay stable: a
	 * stored code that matches no case in setActivityButtons or setRadioButtons leaves the widgets
	 * unselected.
	 */
	public static final int ACTIVITY_CODE_SEDENTARY = 301;
	public static final int ACTIVITY_CODE_LIGHT = 302;
	public static final int ACTIVITY_CODE_MODERATE = 303;
	public static final int ACTIVITY_CODE_VERY = 304;
	public static final int ACTIVITY_CODE_EXTREME = 305;
	/**
	 * Goal codes mapped to radio buttons by setRadioButtons and back again by onCheckedChanged.
	 */
	public static final int DIET_GOAL_MAINTAIN = 401;
	public static final int DIET_GOAL_SMOOTH_LOSS = 402;
	public static final int DIET_GOAL_FAST_LOSS = 403;
	public static final int DIET_GOAL_GAIN = 404;
	// Get access to the activity of call
	Context mContext;
	// Notified when the diet settings are saved
	DialogDietListener mDialogDietListener;
	private ImageButton activ_light;
	private ImageButton activ_moderate;
	private ImageButton activ_very;
	private ImageButton activ_extreme;
	private ImageButton activ_sedantery;
	/**
	 * Factor for the selected activity level, loaded from preferences in show() and replaced by
	 * the matching constant whenever setActivityButtons handles a known code.
	 */
	private float activityMultyPlayer;
	private WeightEntry mLastEntry;
	private AppCompatRadioButton radio_maintainWeight;
	private AppCompatRadioButton radio_smoothLoss;
	private AppCompatRadioButton radio_fastLoss;
	private AppCompatRadioButton radio_smoothGain;
	private TextView calories_textView;
	TextView currentActivityTextView;
	private Resources mResources;
	private PrefsHelper mPrefsHelper;
	/**
	 * Current selections, held here until setCalories writes them to preferences.
	 */
	private int tempActivityCode;
	private int tempDietGoalCode;


	public DialogTrackerDiet(Context context, DialogDietListener listener, WeightEntry lastEntry) {
		mContext = context;
		mPrefsHelper = new PrefsHelper(context);
		mDialogDietListener = listener;
		mResources = mContext.getResources();  // Last saved entry (holds the current weight)
		mLastEntry = lastEntry;
	}

	/**
	 * Marks exactly one activity button as activated, shows its label, and sets the temporary code
	 * and factor; for example code 303 activates only activ_moderate and sets the factor to 1.55.
	 * An unknown code matches no case, so buttons, label, code and factor all stay as they were,
	 * yet the label animation still runs.
	 */
	private void setActivityButtons(int activityCode) {
		switch (activityCode) {
			case ACTIVITY_CODE_SEDENTARY:
				activ_sedantery.setActivated(true);
				activ_light.setActivated(false);
				activ_moderate.setActivated(false);
				activ_very.setActivated(false);
				activ_extreme.setActivated(false);
				currentActivityTextView.setText(mResources.getString(R.string.semantery_activity));
				tempActivityCode = ACTIVITY_CODE_SEDENTARY;
				activityMultyPlayer = ACTIVITY_MULTILAYER_SEDENTARY;
				break;
			case ACTIVITY_CODE_LIGHT:
				activ_light.setActivated(true);
				activ_sedantery.setActivated(false);
				activ_moderate.setActivated(false);
				activ_very.setActivated(false);
				activ_extreme.setActivated(false);
				currentActivityTextView.setText(mResources.getString(R.string.light_activity));
				tempActivityCode = ACTIVITY_CODE_LIGHT;
				activityMultyPlayer = ACTIVITY_MULTILAYER_LIGHT;
				break;
			case ACTIVITY_CODE_MODERATE:
				activ_moderate.setActivated(true);
				activ_sedantery.setActivated(false);
				activ_light.setActivated(false);
				activ_very.setActivated(false);
				activ_extreme.setActivated(false);
				currentActivityTextView.setText(mResources.getString(R.string.moderate_activity));
				tempActivityCode = ACTIVITY_CODE_MODERATE;
				activityMultyPlayer = ACTIVITY_MULTILAYER_MODERATE;
				break;
			case ACTIVITY_CODE_VERY:
				activ_very.setActivated(true);
				activ_sedantery.setActivated(false);
				activ_light.setActivated(false);
				activ_moderate.setActivated(false);
				activ_extreme.setActivated(false);
				currentActivityTextView.setText(mResources.getString(R.string.very_activity));
				tempActivityCode = ACTIVITY_CODE_VERY;
				activityMultyPlayer = ACTIVITY_MULTILAYER_VERY;
				break;
			case ACTIVITY_CODE_EXTREME:
				activ_extreme.setActivated(true);
				activ_very.setActivated(false);
				activ_sedantery.setActivated(false);
				activ_light.setActivated(false);
				activ_moderate.setActivated(false);
				currentActivityTextView.setText(mResources.getString(R.string.extreme_activity));
				tempActivityCode = ACTIVITY_CODE_EXTREME;
				activityMultyPlayer = ACTIVITY_MULTILAYER_EXTREME;
				break;
		}
		// post queues the animation on the UI thread, so when reached from show() it starts after
		// the current setup call returns rather than in the middle of it.
		currentActivityTextView.post(new Runnable() {
			@Override
			public void run() {
				Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.trainer_anim);
				currentActivityTextView.startAnimation(anim);
			}
		});
	}

	/**
	 * Saves the current selections and sets the value of calories on TextView
	 */
	final void setCalories() {
		// Preferences are written before the calorie lookup, so anything reading them during that
		// lookup sees the current selections; this runs on every change, not only on Set.
		mPrefsHelper.saveUserDietGoalCode(tempDietGoalCode);
		mPrefsHelper.saveUserActivityCode(tempActivityCode);
		mPrefsHelper.saveUserActivityMultyplayer(activityMultyPlayer);
		/**
		 * Sets the value of calories to textView on the dialog
		 */
		if (mLastEntry != null) {
			double currentWeight = mLastEntry.getWeight();
			UserProfile userProfile;
			userProfile = new UserProfile(mContext);
			// Evaluate user needed calories per day
			double  calories = userProfile.getUserDietCal(currentWeight);
			StringHelper stringHelper = new StringHelper();
			calories_textView.setText(stringHelper.getStringFromDouble(calories, 0));
		} else {
			// With no saved entry there is no current weight, so a dash stands in for the number.
			calories_textView.setText("-");
		}
	}

	/**
	 * Checks the radio button for a goal code and checks none for an unknown code. show() calls it
	 * after the listeners are registered, so checking a button also fires onCheckedChanged and
	 * setCalories.
	 */
	private void setRadioButtons(int dietGoalCode) {
		switch (dietGoalCode) {
			case DIET_GOAL_MAINTAIN:
				radio_maintainWeight.setChecked(true);
				break;
			case DIET_GOAL_SMOOTH_LOSS:
				radio_smoothLoss.setChecked(true);
				break;
			case DIET_GOAL_FAST_LOSS:
				radio_fastLoss.setChecked(true);
				break;
			case DIET_GOAL_GAIN:
				radio_smoothGain.setChecked(true);
				break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// A callback arrives for any button changing state; the isChecked test ignores a button
		// being unchecked, so only the newly checked one sets the goal code.
		if ((buttonView.getId() == radio_maintainWeight.getId()) && isChecked) {
			tempDietGoalCode = DIET_GOAL_MAINTAIN;
		}
		if ((buttonView.getId() == radio_smoothLoss.getId()) && isChecked) {
			tempDietGoalCode = DIET_GOAL_SMOOTH_LOSS;
		}
		if ((buttonView.getId() == radio_fastLoss.getId()) && isChecked) {
			tempDietGoalCode = DIET_GOAL_FAST_LOSS;
		}
		if ((buttonView.getId() == radio_smoothGain.getId()) && isChecked) {
			tempDietGoalCode = DIET_GOAL_GAIN;
		}
		// Runs on every callback, including ones where isChecked is false, so one switch of goal
		// can save and recompute more than once.
		setCalories();
	}

	@Override
	public void onClick(View v) {
		// Maps the tapped button's id to its activity code; an id not listed changes nothing but
		// still reaches setCalories below.
		switch (v.getId()) {
			case R.id.activ_sedentary:
				setActivityButtons(ACTIVITY_CODE_SEDENTARY);
				break;
			case R.id.activ_light:
				setActivityButtons(ACTIVITY_CODE_LIGHT);
				break;
			case R.id.activ_moderate:
				setActivityButtons(ACTIVITY_CODE_MODERATE);
				break;
			case R.id.activ_very:
				setActivityButtons(ACTIVITY_CODE_VERY);
				break;
			case R.id.activ_extreme:
				setActivityButtons(ACTIVITY_CODE_EXTREME);
				break;
		}
		setCalories();
	}


	public void show() {
		// Define the dialog
		AlertDialog.Builder build = new AlertDialog.Builder(mContext, R.style.AlertDialogStyle_Medium);

		ViewGroup body = (ViewGroup) LayoutInflater.from(build.getContext())
				.inflate(R.layout.dialog_tracker_diet, null);

		ViewGroup dialog_title_diet = (ViewGroup) LayoutInflater.from(build.getContext())
				.inflate(R.layout.dialog_custom_title, null);

		TextView tv_title1_diet = (TextView) dialog_title_diet.findViewById(R.id.dialog_custom_tv_title);
		tv_title1_diet.setText(mResources.getString(R.string.diet_settings));

		activ_sedantery = (ImageButton) body.findViewById(R.id.activ_sedentary);
		activ_light = (ImageButton) body.findViewById(R.id.activ_light);
		activ_moderate = (ImageButton) body.findViewById(R.id.activ_moderate);
		activ_very = (ImageButton) body.findViewById(R.id.activ_very);
		activ_extreme = (ImageButton) body.findViewById(R.id.activ_extreme);

		activ_sedantery.setOnClickListener(this);
		activ_light.setOnClickListener(this);
		activ_moderate.setOnClickListener(this);
		activ_very.setOnClickListener(this);
		activ_extreme.setOnClickListener(this);

		radio_maintainWeight = (AppCompatRadioButton) body.findViewById(R.id.radio_maintainWeight);
		radio_smoothLoss = (AppCompatRadioButton) body.findViewById(R.id.radio_smoothLoss);
		radio_fastLoss = (AppCompatRadioButton) body.findViewById(R.id.radio_fastLoss);
		radio_smoothGain = (AppCompatRadioButton) body.findViewById(R.id.radio_smoothGain);

		radio_maintainWeight.setOnCheckedChangeListener(this);
		radio_smoothLoss.setOnCheckedChangeListener(this);
		radio_fastLoss.setOnCheckedChangeListener(this);
		radio_smoothGain.setOnCheckedChangeListener(this);

		// Both text views must be found before setRadioButtons and setActivityButtons run below,
		// since those reach setCalories and the activity label.
		currentActivityTextView = (TextView) body.findViewById(R.id.currentActivityTextView);
		calories_textView = (TextView) body.findViewById(R.id.tv_daily_cal);

		// The temporary fields start from the saved values; if a stored code matches no case, the
		// widgets stay unselected and the stored value is kept until the user picks another.
		tempDietGoalCode = mPrefsHelper.getUserDietGoalCode();
		tempActivityCode = mPrefsHelper.getUserActivityCode();
		activityMultyPlayer = mPrefsHelper.getUserActivityMultyplayer();
		setRadioButtons(tempDietGoalCode);
		setActivityButtons(tempActivityCode);

		AlertDialog dialog = build.setView(body)
				.setCustomTitle(dialog_title_diet)
				.setPositiveButton(mContext.getResources().getString(R.string.set), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Writes the selections once more and refreshes calories before telling
						// the listener the settings were saved.
						setCalories();
						mDialogDietListener.onDietDialogSaved();
					}
				})
				.create();

		dialog.show();
		// Fonts are applied after dialog.show() because AlertDialog creates its buttons only when
		// shown.
		Typeface font = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Bold.ttf");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTypeface(font);
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTypeface(font);
	}

	/**
	 * Callback for the dialog's owner, invoked after the Set button has stored the selections.
	 */
	public interface DialogDietListener {

		public void onDietDialogSaved();
	}
}
