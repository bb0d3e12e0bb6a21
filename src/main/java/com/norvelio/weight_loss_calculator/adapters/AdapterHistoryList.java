/*
 * Fills weight-history rows from a cursor. newView inflates a row once and caches its widgets in a
 * ViewHolder tag. bindView points a shared WeightCursorWrapper at the current row, converts kg to
 * the user's units, and formats weight, date, BMI and fat. For every row except the last, it also
 * reads the next row's weight and shows the size of the difference with an up, down or stable
 * arrow and matching color. The adapter starts with no cursor and registers a content observer.
 */
package com.norvelio.weight_loss_calculator.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvelio.weight_loss_calculator.R;
import com.norvelio.weight_loss_calculator.content.WeightCursorWrapper;
import com.norvelio.weight_loss_calculator.helpers.CalcHelper;
import com.norvelio.weight_loss_calculator.helpers.DateHelper;
import com.norvelio.weight_loss_calculator.helpers.PrefsHelper;
import com.norvelio.weight_loss_calculator.helpers.StringHelper;
import com.norvelio.weight_loss_calculator.helpers.UserProfile;
import app.util.NumberFormatter;

public class AdapterHistoryList extends CursorAdapter {


    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private PrefsHelper mPrefsHelper;

    /**
     * One wrapper is reused for all rows; bindView calls setCursor before any getter, so it always
     * reads the row being bound.
     */
    private WeightCursorWrapper mWeightCursorWrapper = new WeightCursorWrapper();
    private StringHelper mStringHelper = new StringHelper();
    private UserProfile mUserProfile;


    public AdapterHistoryList(Context context) {
        // With a null cursor the list shows nothing until a cursor is supplied;
        // FLAG_REGISTER_CONTENT_OBSERVER makes the adapter watch that cursor for content changes.
        super(context, null, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mUserProfile = new UserProfile(context);
        mPrefsHelper = new PrefsHelper(mContext);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        mWeightCursorWrapper.setCursor(cursor);
        // Weight is stored in kg and converted to the unit chosen in preferences before being
        // shown with one decimal.
        double mWeight = CalcHelper.kgToUserUnits(mWeightCursorWrapper.getWeight(), mPrefsHelper.getUserUnitsWeight());
        viewHolder.history_item_weight.setText(mStringHelper.getStringFromDouble(mWeight, 1)  + " " + mUserProfile.getWeightUnitsLabel());
        viewHolder.history_item_date.setText(DateHelper.dateFromDBToFullDate(mWeightCursorWrapper.getDate()));
        viewHolder.history_item_bmi.setText(mStringHelper.getStringFromDouble(mWeightCursorWrapper.getBMI(), 1));
        viewHolder.history_item_fat.setText(String.format("%s %s", mStringHelper.getStringFromDouble(mWeightCursorWrapper.getFat(), 1), mContext.getResources().getString(R.string.unit_fat)));

        // Views are recycled, so these are cleared first; otherwise the last row, which skips the
        // comparison, would keep a change text and arrow from an earlier row.
        viewHolder.history_item_change.setText("");
        viewHolder.history_change_icon.setImageResource(android.R.color.transparent);

        // compare with the next (older) entry to show the weight change
        if(cursor.getPosition() < cursor.getCount() -1){
            // Reads the "weight" column straight from the cursor because the next line moves the
            // cursor.
            double mWeigthPosition = CalcHelper.kgToUserUnits(cursor.getDouble(cursor.getColumnIndex("weight")), mPrefsHelper.getUserUnitsWeight());
            // From here on the cursor points at the next row, so any further read in this method
            // sees that row, not the one being bound; the wrapper fields above were read before
            // the move.
            cursor.moveToPosition(cursor.getPosition() + 1);
            double mWeigthPositionPlus1 = NumberFormatter.INSTANCE.roundTo((float) CalcHelper.kgToUserUnits(cursor.getDouble(cursor.getColumnIndex("weight")), mPrefsHelper.getUserUnitsWeight()), 1);
            // Both weights go through the same roundTo(…, 1) step after float conversion, so the
            // sign test compares rounded values, not raw ones.
            double mChange = NumberFormatter.INSTANCE.roundTo((float) mWeigthPosition, 1) - mWeigthPositionPlus1;

            if(mChange > 0.0){
                viewHolder.history_item_change.setTextColor(mContext.getResources().getColor(R.color.weight_up));
                viewHolder.history_change_icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.arrow_up_thick));
            }else if(mChange < 0.0){
                viewHolder.history_item_change.setTextColor(mContext.getResources().getColor(R.color.weight_down));
                viewHolder.history_change_icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.arrow_down_thick));
            }else{
                viewHolder.history_item_change.setTextColor(mContext.getResources().getColor(R.color.weight_stable));
                viewHolder.history_change_icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.arrow_stable_thick));
            }
            // Sign is already shown by the arrow and color, so only the magnitude is printed; a
            // change of -0.4 shows as "0.4" plus the unit label.
            if(mChange < 0.0){
                mChange = mChange * -1;
            }
            viewHolder.history_item_change.setText(String.format("%s %s", mStringHelper.getStringFromDouble(mChange, 1) , mUserProfile.getWeightUnitsLabel()));
        }


    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflated with a null parent, so the row root's layout params are not resolved against
        // the list.
        View itemView = mLayoutInflater.inflate(R.layout.history_item, null);

        ViewHolder viewHolder = new ViewHolder();
        viewHolder.history_item_date = (TextView) itemView.findViewById(R.id.history_item_date);
        viewHolder.history_item_weight =  (TextView)itemView.findViewById(R.id.history_item_weight);
        viewHolder.history_item_bmi = (TextView) itemView.findViewById(R.id.history_item_bmi);
        viewHolder.history_item_fat = (TextView) itemView.findViewById(R.id.history_item_fat);
        viewHolder.history_item_change = (TextView) itemView.findViewById(R.id.history_item_change);
        viewHolder.history_change_icon = (ImageView) itemView.findViewById(R.id.history_change_icon);

        itemView.setTag(viewHolder);
        return itemView;
    }


    /**
     * Caches a row's widgets so bindView skips repeated findViewById lookups.
     */
    public static class ViewHolder{
        TextView history_item_date;
        TextView history_item_weight;
        TextView history_item_bmi;
        TextView history_item_fat;
        TextView history_item_change;
        ImageView history_change_icon;
    }
}
