/*
 * Shows a small progress dialog reporting the weight lost and the weight still to go, both passed
 * to the constructor, in the user's units. The title icon is animated in after a delay, the body
 * text is filled from a format resource, and pressing OK notifies the DialogsProgressListener
 * before dismissing.
 */
package com.norvelio.weight_loss_calculator.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvelio.weight_loss_calculator.R;
import com.norvelio.weight_loss_calculator.helpers.StringHelper;
import com.norvelio.weight_loss_calculator.helpers.UserProfile;
import com.norvelio.weight_loss_calculator.interfaces.DialogsProgressListener;

public class DialogWeightChanged {

	Context mContext;
	DialogsProgressListener mDialogsProgressListener;
	private double mLostWeight;
	private double mWeightLeft;

	public DialogWeightChanged(Context context, DialogsProgressListener listener, double lostWeight, double weightLeft) {
		mContext = context;
		mLostWeight = lostWeight;
		mWeightLeft = weightLeft;
		mDialogsProgressListener = listener;
	}

	public void show() {
		// Define the dialog
		AlertDialog.Builder build = new AlertDialog.Builder(mContext, R.style.AlertDialogStyle_Small);

		StringHelper stringHelper = new StringHelper();
		// Define custom dialog content
		ViewGroup body = (ViewGroup) LayoutInflater.from(build.getContext())
				.inflate(R.layout.dialog_progress_content, null);
		ViewGroup dialog_title = (ViewGroup) LayoutInflater.from(build.getContext())
				.inflate(R.layout.dialog_progress_title, null);
		// Get current_weight imageView and animate it
		final ImageView ic_current_weight = (ImageView) dialog_title.findViewById(R.id.imageView_current_weight);
		// Hidden first so the icon does not appear before its animation; 300 ms later it is
		// animated and made visible.
		ic_current_weight.setVisibility(View.INVISIBLE);
		ic_current_weight.postDelayed(new Runnable() {
			@Override
			public void run() {
				Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.current_weight_dialog_anim);
				ic_current_weight.startAnimation(anim);
				ic_current_weight.setVisibility(View.VISIBLE);
			}
		}, 300);

		TextView tv_progress_weight = (TextView) body.findViewById(R.id.tv_progress_weight);

		// UserProfile supplies the unit label, which the weight_stats format receives twice: lost
		// amount, label, remaining amount, label, in that order.
		UserProfile userProfile;
		userProfile = new UserProfile(mContext);
		// Get weight units label
		String weightLabel = userProfile.getWeightUnitsLabel();
		// Show lost weight and weight left
		tv_progress_weight.setText(String.format(mContext.getResources()
						.getString(R.string.weight_stats), stringHelper.getStringFromDouble(mLostWeight, 1),
				weightLabel, stringHelper.getStringFromDouble(mWeightLeft, 1), weightLabel));

		AlertDialog dialog = build.setView(body)
				.setCustomTitle(dialog_title)
				.setPositiveButton(mContext.getString(R.string.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The listener hears of the OK press first; dismiss then closes the
						// dialog.
						mDialogsProgressListener.onDialogDismissed();
						dialog.dismiss();

					}
				})
				.create();

		dialog.show();

		// Applied after show() because AlertDialog creates its buttons only then; only a positive
		// button is defined here.
		Typeface font = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Bold.ttf");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTypeface(font);
	}
}
