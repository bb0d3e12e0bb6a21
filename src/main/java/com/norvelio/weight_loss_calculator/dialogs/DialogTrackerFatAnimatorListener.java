/*
 * Writes each float produced by a running ValueAnimator into a TextView, formatted through the
 * tracker's StringHelper, so the shown fat figure moves with the animation.
 */
package com.norvelio.weight_loss_calculator.dialogs;

import android.animation.ValueAnimator;
import android.widget.TextView;

class DialogTrackerFatAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

	private final DialogTrackerFat tracker;
	private final TextView fatTextView;

	DialogTrackerFatAnimatorListener(DialogTrackerFat tracker, TextView fatTextView) {
		this.tracker = tracker;
		this.fatTextView = fatTextView;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {
		fatTextView.setText(tracker.mStringHelper.getStringFromDouble(((Float) valueAnimator.getAnimatedValue()).floatValue(), 1));
	}
}
