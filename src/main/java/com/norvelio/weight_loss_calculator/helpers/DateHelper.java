package com.norvelio.weight_loss_calculator.helpers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import dates.DateFormats;

/**
 * Dates of the weights table ("yyyy-MM-dd") and the reminder time, as the old screens show them.
 */
public class DateHelper {

    private static final String DB_PATTERN = "yyyy-MM-dd";

    public static String getTodayDate() {
        return getDateInPast(0);
    }

    public static String getDateInPast(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -days);
        return new SimpleDateFormat(DB_PATTERN, Locale.US).format(calendar.getTime());
    }

    public static String dateFromDBToFullDate(String dbDate) {
        try {
            return DateFormat.getDateInstance(DateFormat.LONG).format(DateFormats.INSTANCE.parseDate(dbDate));
        } catch (Exception e) {
            return dbDate;
        }
    }

    public static String dateFromDBToSimpleDate(String dbDate) {
        try {
            return DateFormats.INSTANCE.format(DateFormats.INSTANCE.parseDate(dbDate), "dd.MM", Locale.getDefault());
        } catch (Exception e) {
            return dbDate;
        }
    }

    public static String formatHoursMinutes(int hourOfDay, int minute) {
        return String.format(Locale.getDefault(), "%02d:%02d", hourOfDay, minute);
    }
}
