/*
 * Fills a list item's current-price, previous-price and discount text views from two prices and an
 * optional offer. calculatePriceInList tests its cases in a fixed order and stops at the first
 * that applies: an expired offer, then a missing or sold-out price, then whether a previous price
 * exists and differs from the current one. Every amount it shows is grouped by
 * getThousandSeparator and followed by the currency suffix. The discount text comes from
 * calculateDiscountPercent.
 */
package app.util

import android.graphics.Paint
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.zalnorix.R
import app.core.calculateDiscountPercent
import app.core.getColor
import com.zalnorix.model.Offer
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object PriceFormatter {
    /**
     * A new formatter is built from the default locale on each call, so digit grouping follows the
     * device; in an English locale, 1250000 formats as 1,250,000.
     */
    fun getThousandSeparator(): NumberFormat {
        return NumberFormat.getNumberInstance(Locale.getDefault())
    }
    fun calculatePriceInList(
        currentPriceTextView: AppCompatTextView,
        previousPriceTextView: AppCompatTextView,
        discountPercentTextView: AppCompatTextView,
        previousPrice:Long,
        currentPrice:Long,
        offer: Offer?=null
        ){
        // An offer whose expiration_at is earlier than now hides the discount, puts a fixed label
        // in the current-price view and returns before any amount is shown. The string is parsed
        // with the yyyy-MM-dd HH:mm:ss pattern.
        if (offer?.expiration_at != null){
            val newExpirationDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(offer?.expiration_at)
            val newCurrentDate = Date()
            if (newExpirationDate.time < newCurrentDate.time) {
                discountPercentTextView.visibility = View.GONE
                currentPriceTextView.text = "اطلاع از قیمت"
                return
            }
        }
        // A previous or current price of -100, a zero current price, or an offer with quantity 0
        // means no amount is shown. For example, a null offer with currentPrice 0 gets the first
        // label below, while an offer with quantity 3 and previousPrice -100 gets the second.
        if (previousPrice == -100L ||currentPrice == -100L ||currentPrice==0L|| (offer!=null&&offer.quantity==0)){
            previousPriceTextView.visibility = View.INVISIBLE
            discountPercentTextView.visibility = View.GONE
            currentPriceTextView.visibility = View.VISIBLE
            if((offer!=null && offer.quantity==0)||offer==null){
                currentPriceTextView.text = "ناموجود"

            }else{
                currentPriceTextView.text = "اطلاع از قیمت"
            }
            return
        }


        // With no previous price, only the plain current amount is shown, in the price colour,
        // with no discount.
        if (previousPrice == 0L) {

            previousPriceTextView.visibility = View.INVISIBLE
            currentPriceTextView.visibility = View.VISIBLE
            discountPercentTextView.visibility = View.GONE
            currentPriceTextView.paintFlags = previousPriceTextView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            currentPriceTextView.text = "${getThousandSeparator().format(currentPrice)} تومان"


            currentPriceTextView.setTextColor(getColor(R.color.textColor_price))
            previousPriceTextView.text = ""
        } else if (previousPrice != currentPrice) {
            previousPriceTextView.visibility = View.VISIBLE
            currentPriceTextView.visibility = View.VISIBLE
            discountPercentTextView.visibility = View.VISIBLE
            previousPriceTextView.setTextColor(getColor(R.color.default_editTextHint))
            previousPriceTextView.paintFlags = previousPriceTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            previousPriceTextView.text = "${getThousandSeparator().format(previousPrice)} تومان"
            currentPriceTextView.text = "${getThousandSeparator().format(currentPrice)} تومان"
            discountPercentTextView.text =
                "٪ ${calculateDiscountPercent(previousPrice, currentPrice)}"
        } else {
            previousPriceTextView.visibility = View.INVISIBLE
            currentPriceTextView.visibility = View.VISIBLE
            discountPercentTextView.visibility = View.GONE
            currentPriceTextView.paintFlags = previousPriceTextView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            currentPriceTextView.text = "${getThousandSeparator().format(currentPrice)} تومان"
            currentPriceTextView.setTextColor(getColor(R.color.textColor_price))
            previousPriceTextView.text = ""
        }
    }

}
