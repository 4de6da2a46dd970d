package app.date;

import java.util.GregorianCalendar;

import ir.huri.jcal.JalaliCalendar;

/**
 * A Gregorian date and its Iranian (Jalali) equivalent, each as year/month/day without zero
 * padding.
 */
public class JalaliDate {

    private final int gregorianYear;
    private final int gregorianMonth;
    private final int gregorianDay;
    private final JalaliCalendar jalali;

    /**
     * Takes the Gregorian year, month (1 to 12) and day.
     */
    public JalaliDate(int gregorianYear, int gregorianMonth, int gregorianDay) {
        this.gregorianYear = gregorianYear;
        this.gregorianMonth = gregorianMonth;
        this.gregorianDay = gregorianDay;
        jalali = new JalaliCalendar(new GregorianCalendar(gregorianYear, gregorianMonth - 1, gregorianDay));
    }

    public String getIranianDate() {
        return jalali.getYear() + "/" + jalali.getMonth() + "/" + jalali.getDay();
    }

    public String getGregorianDate() {
        return gregorianYear + "/" + gregorianMonth + "/" + gregorianDay;
    }
}
