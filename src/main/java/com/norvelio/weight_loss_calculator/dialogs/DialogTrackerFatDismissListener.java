/*
 * Holds a DialogTrackerFat reference and serves as a dialog button listener whose onClick takes no
 * action of its own.
 */
package com.norvelio.weight_loss_calculator.dialogs;

import android.content.DialogInterface;

class DialogTrackerFatDismissListener implements DialogInterface.OnClickListener {

	final DialogTrackerFat tracker;

	DialogTrackerFatDismissListener(DialogTrackerFat tracker) {
		this.tracker = tracker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
