package app.util

import app.date.DateUtils

/**
 * Today's date in the Iranian (Shamsi) calendar, as DateUtils writes it.
 */
class PersianDateFormatter {
    fun getIranianDate(): String = DateUtils.getCurrentDate()
}
