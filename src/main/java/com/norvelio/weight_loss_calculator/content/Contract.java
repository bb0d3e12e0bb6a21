/*
 * Holds the content URI, table name and column names for the weight entries; cursor readers look
 * up every column with getColumnIndex using these strings.
 */
package com.norvelio.weight_loss_calculator.content;

import android.net.Uri;

public class Contract {
    public static final Uri CONTENT_URI = Uri.
            parse("content://com.norvelio.weight_loss_calculator/weights");
    public static final String TABLE_NAME = "weights";
    public static final String _ID = "_id";
    public static final String DATE = "date";
    public static final String WEIGHT = "weight";
    public static final String BMI = "bmi";
    public static final String FAT = "fat";
    public static final String COMMENT = "comment";
}
