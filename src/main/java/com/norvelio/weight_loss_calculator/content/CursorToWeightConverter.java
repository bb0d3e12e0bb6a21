package com.norvelio.weight_loss_calculator.content;

import android.content.Context;
import android.database.Cursor;

import com.norvelio.weight_loss_calculator.helpers.CalcHelper;
import com.norvelio.weight_loss_calculator.helpers.PrefsHelper;
import com.norvelio.weight_loss_calculator.model.WeightEntry;

import java.util.ArrayList;
import java.util.List;

public class CursorToWeightConverter {

    PrefsHelper mPrefsHelper;
    Context mContext;


    public CursorToWeightConverter(Context context, PrefsHelper prefsHelper) {

        this.mContext = context;
        this.mPrefsHelper = prefsHelper;
    }

    /**
     * Reads the row the cursor currently points at. Weight is converted from the stored kilograms
     * to the user's units; the other columns are copied as read. If the cursor has no rows, the
     * entry is returned unfilled.
     */
    public WeightEntry convertFromCursor(Cursor cursor) {

        WeightEntry weightEntry = new WeightEntry();

        final int idIndex = cursor.getColumnIndex(Contract._ID);
        final int dateIndex = cursor.getColumnIndex(Contract.DATE);
        final int weightIndex = cursor.getColumnIndex(Contract.WEIGHT);
        final int bmiIndex = cursor.getColumnIndex(Contract.BMI);
        final int fatIndex = cursor.getColumnIndex(Contract.FAT);
        final int commentIndex = cursor.getColumnIndex(Contract.COMMENT);

        final int count = cursor.getCount();

        // This is the cursor's total row count. It does not check that the current position holds
        // a row.
        if (count > 0) {
            weightEntry.setId(cursor.getLong(idIndex));
            weightEntry.setDate(cursor.getString(dateIndex));
            weightEntry.setWeight(CalcHelper.kgToUserUnits(cursor.getDouble(weightIndex), mPrefsHelper.getUserUnitsWeight()));
            weightEntry.setBmi(cursor.getDouble(bmiIndex));
            weightEntry.setFat(cursor.getDouble(fatIndex));
            weightEntry.setComment(cursor.getString(commentIndex));
        }
        return weightEntry;
    }

    /**
     * Returns one entry per row whose converted weight is above zero; other rows are skipped. The
     * cursor is moved to the first row and ends after the last one. Each kept row is converted
     * twice.
     */
    public List convertToListFromCursor(Cursor cursor) {

        // Create the list to make return at the end
        List<WeightEntry> weightEntryList = new ArrayList<>();

        // Put cursor to the first position
        cursor.moveToFirst();

        // This is a do-while loop, so on an empty cursor the body still runs once.
        // convertFromCursor then returns an unfilled entry.
        do {
            // Check if item has weight info
            if (convertFromCursor(cursor).getWeight() > 0) {
                // If has, add item to the list
                weightEntryList.add(convertFromCursor(cursor));
            } // In other case don't add item

        } while (cursor.moveToNext()); // And go to the next position in cursor until loop fails


        return weightEntryList;
    }
}
