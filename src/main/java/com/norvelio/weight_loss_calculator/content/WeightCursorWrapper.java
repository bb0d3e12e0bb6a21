/*
 * Reads the fields of one weight row from a cursor given through setCursor. Each getter looks up
 * its column by its Contract name on every call and reads from the row the cursor points at now.
 */
package com.norvelio.weight_loss_calculator.content;

import android.database.Cursor;

public class WeightCursorWrapper {
    private Cursor mCursor;

    /**
     * Must be called before any getter, because until then mCursor is null and every getter throws
     * NullPointerException.
     */
    public void setCursor(Cursor cursor) {
        mCursor = cursor;
    }

    public long getId() {
        int index = mCursor.getColumnIndex(Contract._ID);
        return mCursor.getLong(index);
    }

    public String getDate() {
        int index = mCursor.getColumnIndex(Contract.DATE);
        return mCursor.getString(index);
    }

    public double getWeight() {
        int index = mCursor.getColumnIndex(Contract.WEIGHT);
        return mCursor.getDouble(index);
    }

    public double getBMI() {
        int index = mCursor.getColumnIndex(Contract.BMI);
        return mCursor.getDouble(index);
    }

    public double getFat() {
        int index = mCursor.getColumnIndex(Contract.FAT);
        return mCursor.getDouble(index);
    }

    public String getComment() {
        int index = mCursor.getColumnIndex(Contract.COMMENT);
        return mCursor.getString(index);
    }
}
