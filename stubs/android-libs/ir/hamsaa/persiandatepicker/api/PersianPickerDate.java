// Stand-in for the Persian date picker dialog library (ir.hamsaa.persiandatepicker), which no
// registry serves: the date a PersianDatePickerDialog hands to its listener.
package ir.hamsaa.persiandatepicker.api;

import ir.huri.jcal.JalaliCalendar;

/** A Jalali date; timestamp is the Gregorian midnight of that day in milliseconds. */
public final class PersianPickerDate {
    private final int year;
    private final int month;
    private final int day;

    public PersianPickerDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getPersianYear() {
        return year;
    }

    public int getPersianMonth() {
        return month;
    }

    public int getPersianDay() {
        return day;
    }

    public long getTimestamp() {
        return new JalaliCalendar(year, month, day).toGregorian().getTimeInMillis();
    }
}
