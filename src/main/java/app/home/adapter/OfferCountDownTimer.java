/*
 * CountDownTimer that writes the remaining time of an offer into the timerTv label of a
 * ProductAdapter row on every tick. ProductAdapter creates it with the time left until expiry and
 * cancels it when the row is bound again.
 */
package app.home.adapter;

import android.os.CountDownTimer;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Intrinsics;

public final class OfferCountDownTimer extends CountDownTimer {


    public final ProductAdapter.ProductViewHolder viewHolder;
    public final long expireDateTime;
    public final long nowDate;


    /**
     * millisInFuture sets the length of the countdown and countDownInterval sets the spacing
     * between ticks. expireDateTime and nowDate are only stored.
     */
    public OfferCountDownTimer(ProductAdapter.ProductViewHolder viewHolder, long expireDateTime, long nowDate, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.viewHolder = viewHolder;
        this.expireDateTime = expireDateTime;
        this.nowDate = nowDate;
    }

    /**
     * When the countdown ends, the label keeps the text from the last tick.
     */
    @Override
    public void onFinish() {
    }

    // Shows the remaining time as HH:mm:ss.
    @Override
    public void onTick(long millisUntilFinished) {
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;

        Object[] args = new Object[3];
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // Example: 3,725,000 ms gives 1 hour, then 62 - 60 = 2 minutes, then 3725 - 3720 = 5
        // seconds, which is shown as "01:02:05". Hours are not wrapped, so 100 or more hours take
        // three digits.
        args[0] = unit.toHours(millisUntilFinished);
        args[1] = unit.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(unit.toHours(millisUntilFinished));
        args[2] = unit.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(millisUntilFinished));
        String formatted = String.format("%02d:%02d:%02d", Arrays.copyOf(args, 3));
        Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(format, *args)");
        // Any exception from setText is swallowed, so a failed tick does not stop the timer.
        try {
            viewHolder.timerTv.setText(formatted);
        } catch (Exception ignored) {
        }

    }

}
