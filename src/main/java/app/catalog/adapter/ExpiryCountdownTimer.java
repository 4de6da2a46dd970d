/*
 * Counts down on the platform CountDownTimer and writes the remaining time as hours, minutes and
 * seconds into the timer text of a product list row.
 */
package app.catalog.adapter;

import android.os.CountDownTimer;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class ExpiryCountdownTimer extends CountDownTimer {
    public final long expireDateTime;
    public final ProductListAdapter.ProductListViewHolder holder;
    public final long nowDate;

    public ExpiryCountdownTimer(ProductListAdapter.ProductListViewHolder productListViewHolder, long expireDateTime, long nowDate, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.holder = productListViewHolder;
        this.expireDateTime = expireDateTime;
        this.nowDate = nowDate;
    }

    public void onFinish() {
    }

    public void onTick(long millisUntilFinished) {
        // Minutes and seconds are the remainders after whole hours and minutes: 3,725,000 ms gives
        // 1 h, 62 − 60 = 2 min and 3725 − 3720 = 5 s, shown as 01:02:05; hours above 99 print more
        // than two digits.
        String format = String.format("%02d:%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))}, 3));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        try {
            this.holder.getTimerTv().setText(format);
        } catch (Exception ignored) {
        }
    }
}
