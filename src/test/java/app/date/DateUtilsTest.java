/*
 * Checks that DateUtils maps Gregorian server dates, with dashes or slashes, to Shamsi dates, and
 * a Shamsi date back to milliseconds, around the Shamsi new year.
 */
package app.date;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

public class DateUtilsTest {

    @Test
    public void serverDatesConvertToIranianDatesAndBack() {
        assertEquals("1403/1/1", DateUtils.getDate("2024-03-20", DateUtils.DATE_TYPE_SHAMSI));
        assertEquals("1402/12/29", DateUtils.getDateSplitSlash("2024/3/19", DateUtils.DATE_TYPE_SHAMSI));

        Calendar calendar = Calendar.getInstance();
        // Day 1 of month 1 of 1403 falls on 20 March 2024, as read back through Calendar in the
        // default time zone.
        calendar.setTimeInMillis(DateUtils.getTimeInMillisFromDate(1403, 1, 1));
        assertEquals(2024, calendar.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, calendar.get(Calendar.MONTH));
        assertEquals(20, calendar.get(Calendar.DAY_OF_MONTH));
    }
}
