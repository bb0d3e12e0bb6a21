/*
 * Builds a MaterialDialog holding a horizontal RecyclerView weight picker and a label that follows
 * scrolling. The shared layoutManager lets getValue read which adapter position sits in the middle
 * of the visible items, and formatWeight turns that position into display text by treating it as
 * tenths.
 */
package com.norvelio.weight_loss_calculator.dialogs;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norvelio.weight_loss_calculator.R;
import com.norvelio.weight_loss_calculator.adapters.WeightPickerAdapter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DialogWeight {

	private Context mContext;
	LinearLayoutManager layoutManager;

	public DialogWeight(Context context) {
		mContext = context;

		layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
	}

	/**
	 * Divides by ten and formats with at most one decimal and English symbols, so 725 gives "72.5"
	 * and 700 gives "70".
	 */
	public static String formatWeight(int value) {
		return String.valueOf(new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.ENGLISH))
				.format(value / 10.f));
	}

	// Position of the item in the middle of the visible range
	final int getValue() {
		// Midpoint of the visible range, rounded down by integer division: first 10 and last 16
		// give 10 + 6 / 2 = 13.
		return layoutManager.findFirstVisibleItemPosition() + (layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition()) / 2;
	}

	public void displayDialog() {

		MaterialDialog materialDialog = new MaterialDialog.Builder(mContext)
				.typeface("Roboto-Bold.ttf", "Roboto-Regular.ttf")
				.titleColor(mContext.getResources().getColor(R.color.black))
				.backgroundColor(mContext.getResources().getColor(R.color.White))
				.customView(R.layout.widget_weight_picker, true)
				.positiveText("yes")
				.positiveColor(mContext.getResources().getColor(R.color.colorAccent))
				.negativeText("no")
				.negativeColor(mContext.getResources().getColor(R.color.colorAccent))
				.callback(new MaterialDialog.ButtonCallback() {

					@Override
					public void onPositive(MaterialDialog dialog) {

					}

					@Override
					public void onNegative(MaterialDialog dialog) {

					}
				})
				.build();

		View view = materialDialog.getCustomView();

		final TextView weightValue = (TextView) view.findViewById(R.id.tv_weight_picker_weight_value);
		weightValue.setText(String.valueOf(getValue()));

		RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_weight_picker_dialog);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(new WeightPickerAdapter(mContext));
		// Each scroll step recomputes the middle position and rewrites the label, so it follows
		// the middle visible item.
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				weightValue.setText(formatWeight(getValue()));
			}
		});
		materialDialog.show();
	}
}
