/*
 * Supplies a fixed scale for a weight picker in which each position stands for a tenth of a unit.
 * Every tenth position shows the whole number in large text with its notch hidden. The others show
 * "0.d" in small text with the notch visible, so positions 0 to 4999 cover 0.0 to 499.9.
 */
package com.norvelio.weight_loss_calculator.adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvelio.weight_loss_calculator.R;

public class WeightPickerAdapter extends RecyclerView.Adapter {


    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public WeightPickerAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        // Fixed length: at tenths per position the scale ends at 499.9.
        return 5000;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder itemHolder = (ViewHolder) holder;
        itemHolder.bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_weight_picker, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout view;
        private TextView textView;
        private View notch;

        public ViewHolder(View itemView) {
            super(itemView);
            view = (RelativeLayout) itemView;
            textView = (TextView) view.findViewById(R.id.tv_number);
            notch = view.findViewById(R.id.view_notch);

        }

        // every tenth item shows the whole number, the rest show the decimal part
        public void bind(int i) {
            if (i % 10 != 0){
                textView.setText(formatWeightDecimal(i));
                textView.setTextSize(10);
                notch.setVisibility(View.VISIBLE);
            }else{
                // Position 720 shows "72" at size 30.
                textView.setText(String.valueOf(i / 10));
                textView.setTextSize(30);
                notch.setVisibility(View.INVISIBLE);
            }
        }

        public String formatWeightDecimal(int value){
            String begin = "0.";
            // Keeps only the last digit: 723 becomes 3, giving "0.3".
            value = value%10;
            String result = begin.concat(String.valueOf(value));
            return result;
        }
    }
}
