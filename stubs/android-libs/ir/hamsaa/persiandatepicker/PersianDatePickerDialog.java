// Stand-in for the Persian date picker dialog library (ir.hamsaa.persiandatepicker), which no
// registry serves: a dialog of three number pickers (year, month, day in the Jalali calendar).
package ir.hamsaa.persiandatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import ir.hamsaa.persiandatepicker.api.PersianPickerDate;
import ir.hamsaa.persiandatepicker.api.PersianPickerListener;
import ir.huri.jcal.JalaliCalendar;

/**
 * Builder-style settings, then show(). A max year of 0 or less means this year. The positive
 * button hands the picked date to the listener; the negative one and cancelling call onDismissed;
 * the today button picks today.
 */
public class PersianDatePickerDialog {
    private final Context context;
    private String positive = "OK";
    private String negative = "Cancel";
    private String today = "Today";
    private boolean todayVisible;
    private int minYear = 1300;
    private int maxYear = -1;
    private int initYear;
    private int initMonth = 1;
    private int initDay = 1;
    private PersianPickerListener listener;

    public PersianDatePickerDialog(Context context) {
        this.context = context;
        JalaliCalendar now = new JalaliCalendar();
        initYear = now.getYear();
    }

    public PersianDatePickerDialog setPositiveButtonString(String text) { positive = text; return this; }
    public PersianDatePickerDialog setNegativeButton(String text) { negative = text; return this; }
    public PersianDatePickerDialog setTodayButton(String text) { today = text; return this; }
    public PersianDatePickerDialog setTodayButtonVisible(boolean visible) { todayVisible = visible; return this; }
    public PersianDatePickerDialog setMinYear(int year) { minYear = year; return this; }
    public PersianDatePickerDialog setMaxYear(int year) { maxYear = year; return this; }
    /**
     * These six setters ignore their argument and only return the builder. In this stub the month
     * and day limits, action text colour, typeface, title style and bottom-sheet mode therefore
     * have no effect, unlike the library, which applies them to the dialog it shows.
     */
    public PersianDatePickerDialog setMaxMonth(int month) { return this; }
    public PersianDatePickerDialog setMaxDay(int day) { return this; }
    public PersianDatePickerDialog setActionTextColor(int color) { return this; }
    public PersianDatePickerDialog setTypeFace(Typeface typeface) { return this; }
    public PersianDatePickerDialog setTitleType(int titleType) { return this; }
    public PersianDatePickerDialog setShowInBottomSheet(boolean bottomSheet) { return this; }
    public PersianDatePickerDialog setListener(PersianPickerListener listener) { this.listener = listener; return this; }

    public PersianDatePickerDialog setInitDate(int year, int month, int day) {
        initYear = year;
        initMonth = month;
        initDay = day;
        return this;
    }

    public void show() {
        int lastYear = maxYear > 0 ? maxYear : new JalaliCalendar().getYear();
        NumberPicker year = picker(minYear, lastYear, Math.max(minYear, Math.min(initYear, lastYear)));
        NumberPicker month = picker(1, 12, initMonth);
        NumberPicker day = picker(1, 31, initDay);
        LinearLayout row = new LinearLayout(context);
        row.addView(day);
        row.addView(month);
        row.addView(year);
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setView(row)
                .setPositiveButton(positive, (d, w) -> {
                    int length = new JalaliCalendar(year.getValue(), month.getValue(), 1).getMonthLength();
                    pick(year.getValue(), month.getValue(), Math.min(day.getValue(), length));
                })
                .setNegativeButton(negative, (d, w) -> dismissed())
                .setOnCancelListener(d -> dismissed());
        if (todayVisible) {
            builder.setNeutralButton(today, (d, w) -> {
                JalaliCalendar now = new JalaliCalendar();
                pick(now.getYear(), now.getMonth(), now.getDay());
            });
        }
        builder.show();
    }

    private NumberPicker picker(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        return picker;
    }

    private void pick(int year, int month, int day) {
        if (listener != null) listener.onDateSelected(new PersianPickerDate(year, month, day));
    }

    private void dismissed() {
        if (listener != null) listener.onDismissed();
    }
}
