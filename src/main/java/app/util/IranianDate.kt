package app.util

import app.date.JalaliDate
import java.util.Calendar

/** The Iranian (Jalali) date of a moment given in seconds since the epoch, as year/month/day. */
class IranianDate(seconds: Long) {
    private val calendar: Calendar = Calendar.getInstance().apply { timeInMillis = seconds * 1000 }

    fun getIranianDate(): String = JalaliDate(
        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)
    ).iranianDate
}
