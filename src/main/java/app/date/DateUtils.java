/*
 * Date and time helpers that turn the device clock, epoch milliseconds and "yyyy-MM-dd" or "y/m/d"
 * strings into formatted date strings, switching between the two calendar outputs with the
 * DATE_TYPE_SHAMSI and DATE_TYPE_MILADI selectors. Parsing string dates and the millisecond
 * overload both hand the numeric year, month and day to JalaliDate and return its getIranianDate
 * or getGregorianDate text. The "current" methods format Calendar.getInstance() with the patterns
 * below. Any selector other than the two constants falls through to an empty string.
 */
package app.date;

import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import ir.huri.jcal.JalaliCalendar;

public class DateUtils {

    /**
     * Calendar selector passed as dateType; only 100 and 101 are matched, and every other value
     * yields "".
     */
    public static final int DATE_TYPE_SHAMSI = 100;
    public static final int DATE_TYPE_MILADI = 101;
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String JUST_DATE_FORMAT = "yyyy-MM-dd";
    public static final String JUST_HOUR_FORMAT = "HH:mm:ss";

    public static String convertShamsiToMiladi(int year, int month, int day){

        // Goes through epoch millis so the getDate(long) overload can do the formatting, which
        // means the result carries a trailing " HH:mm:ss" part as well.
        long millis = getTimeInMillisFromDate(year, month, day);

        //create resultDate
        String result = getDate(millis, DATE_TYPE_MILADI);

        return result;

    }

    public static String getCurrentDate() {
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(JUST_DATE_FORMAT);
        String result = simpleDateFormat.format(date);
        // The date is first formatted as "yyyy-MM-dd" because getDate(String, int) splits on "-"
        // and needs exactly that shape.
        String dateRes = getDate(result, DATE_TYPE_SHAMSI);
        return dateRes;
    }

    public static String getCurrentDateMiladi() {
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(JUST_DATE_FORMAT);
        String result = simpleDateFormat.format(date);
        return result;
    }

    public static String getCurrentFullDate() {
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_TIME_FORMAT);
        String result = simpleDateFormat.format(date);
        return result;
    }

    public static String getCurrentHour() {
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(JUST_HOUR_FORMAT);
        String result = simpleDateFormat.format(date);
        return result;
    }

    public static String getCurrentYear() {
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(JUST_DATE_FORMAT);
        String result = simpleDateFormat.format(date);
        String dateRes = getDate(result, DATE_TYPE_SHAMSI);
        // Takes the text before the first "/" of the converted date.
        return dateRes.split("/")[0];
    }

    public static String hourAgo(int hour) {
        Calendar dateConfirm = Calendar.getInstance();

        // A negative amount moves the clock back, so hour=3 at 10:00 gives 07:00, rolling over
        // into the previous day when needed.
        dateConfirm.add(Calendar.HOUR, -hour);

        Date date = dateConfirm.getTime();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_TIME_FORMAT);

        String result = simpleDateFormat.format(date);

        return result;
    }


    public static String checkYearShamsiMiladi(String date) {
        if (date != null) {
            int year = getYear(date);
            // A leading year above 2000 is sent through getDate with DATE_TYPE_SHAMSI;
            // "2024-03-20" gives 2024 and is converted, while "1403/01/01" gives 1403 and is
            // returned unchanged.
            if (year > 2000)
                return getDate(date, DATE_TYPE_SHAMSI);
            return date;
        } else {
            return "";
        }
    }

    public static String getDate(String date, int dateType) {
        if (date != null) {

            // Expects "year-month-day" with numeric parts; a missing part throws
            // ArrayIndexOutOfBoundsException and a non-number throws NumberFormatException.
            JalaliDate jalaliDate = new JalaliDate(Integer.parseInt(date.split("-")[0]),
                    Integer.parseInt(date.split("-")[1]),
                    Integer.parseInt(date.split("-")[2])
            );
            if (dateType == DATE_TYPE_SHAMSI) {
                return jalaliDate.getIranianDate();
            } else if (dateType == DATE_TYPE_MILADI) {
                return jalaliDate.getGregorianDate();
            }

        }
        return "";
    }

    public static String getDate(long millis, int dateType) {

        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(millis);

        // Produces "yyyy-MM-dd HH:mm:ss"; the date half is split into numbers for JalaliDate and
        // the time half is appended to the result unchanged, e.g. a 2024-03-20 14:05:00 instant
        // gives parts 2024, 3, 20 and the suffix "14:05:00".
        String dateString = DateFormat.format(DATE_TIME_FORMAT, calendar).toString();

        if (dateString != null) {
            JalaliDate jalaliDate = new JalaliDate(Integer.parseInt(dateString.split(" ")[0].split("-")[0]),
                    Integer.parseInt(dateString.split(" ")[0].split("-")[1]),
                    Integer.parseInt(dateString.split(" ")[0].split("-")[2])
            );
            if (dateType == DATE_TYPE_SHAMSI) {

                return jalaliDate.getIranianDate() + " " + dateString.split(" ")[1];
            } else if (dateType == DATE_TYPE_MILADI) {

                return jalaliDate.getGregorianDate() + " " + dateString.split(" ")[1];
            }
        }

        return "";
    }

    public static String getDate(Calendar c, int day, int month, int year, int dateType) {

        // Built from the arguments without zero padding, e.g. 1403/1/5.
        String shamsiDate = year + "/" + month + "/" + day;
        String miladiDate = "";

        // A null calendar yields "" even when only the shamsi text from the arguments was asked
        // for.
        if (c != null) {
            miladiDate = c.get(Calendar.YEAR)
                    + "-"
                    + (c.get(Calendar.MONTH) + 1)
                    + "-"
                    + c.get(Calendar.DATE)
                    + " 12:00:00";
            if (dateType == DATE_TYPE_SHAMSI)
                return shamsiDate;
            else if (dateType == DATE_TYPE_MILADI)
                return miladiDate;

        }

        return "";
    }

    public static String getDateShamsi(int day, int month, int year) {
        return year + "/" + month + "/" + day;
    }


    public static String getDateSplitSlash(String date, int dateType) {
        if (date != null) {

            // Same as getDate(String, int) but the parts are separated by "/".
            JalaliDate jalaliDate = new JalaliDate(Integer.parseInt(date.split("/")[0]),
                    Integer.parseInt(date.split("/")[1]),
                    Integer.parseInt(date.split("/")[2])
            );
            if (dateType == DATE_TYPE_SHAMSI)
                return jalaliDate.getIranianDate();
            else if (dateType == DATE_TYPE_MILADI)
                return jalaliDate.getGregorianDate();

        }
        return "";
    }

    public static String getRealDate(String dateString) {
        if (dateString != null) {
            //real date
            return dateString.split(" ")[0];
        }
        return "";
    }

    public static String getRealHour(String dateString) {
        if (dateString != null) {
            //real hour
            return dateString.split(" ")[1];
        }
        return "";
    }

    public static int getYear(String date) {
        if (date != null)
            return Integer.parseInt(date.split("/")[0].split("-")[0]);

        return 0;
    }

    public static long getTimeInMillisFromDate(int year, int month, int day) {

        //create Jalali calendar object
        JalaliCalendar j = new JalaliCalendar(year, month, day);
        //converting previous object to Gregorian and getting its calendar
        Calendar cal = j.toGregorian();
        //getting the equivalent Gregorian date in milliseconds
        long millis = cal.getTimeInMillis();
        return millis;
    }

}
