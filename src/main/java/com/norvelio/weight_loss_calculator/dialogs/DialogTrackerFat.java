package com.norvelio.weight_loss_calculator.dialogs;

import android.animation.ValueAnimator;
import android.content.Context;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvelio.weight_loss_calculator.R;
import com.norvelio.weight_loss_calculator.helpers.StringHelper;
import com.norvelio.weight_loss_calculator.model.WeightEntry;

/**
 * Shows an entry's body fat percentage, counted up from 0 when the dialog opens.
 */
public class DialogTrackerFat {

    final StringHelper mStringHelper = new StringHelper();
    private final Context mContext;
    private final WeightEntry mLastEntry;

    public DialogTrackerFat(Context context, WeightEntry entry) {
        mContext = context;
        mLastEntry = entry;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogStyle);
        ViewGroup content = (ViewGroup) LayoutInflater.from(builder.getContext())
                .inflate(R.layout.dialog_fat_tracker, null);
        TextView fatTextView = (TextView) content.findViewById(R.id.textview_tracker_dialog_fat_value);

        builder.setView(content)
                .setTitle(R.string.title_dialog_fat_tracker)
                .setPositiveButton(R.string.btn_ok, new DialogTrackerFatDismissListener(this))
                .show();

        ValueAnimator animator = ValueAnimator.ofFloat(0f, (float) mLastEntry.getFat());
        animator.addUpdateListener(new DialogTrackerFatAnimatorListener(this, fatTextView));
        animator.start();
    }
}
