/*
 * Presents a bottom sheet where the user picks a day, either the current date or the next one, and
 * a slot, before or after zohr, then submits. onCreateView inflates the layout once, and init
 * wires the four choice buttons and the submit view. Each choice click stores a text value in date
 * or time and a matching value in server_date or server_time, then recolours or hides buttons.
 * Submit checks those fields. If a listener was given, submit passes it the two text values, the
 * converted server date and the server time, and then closes the sheet.
 */
package app.ui.shipping;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.zalnorix.R;

import app.core.AppUtilsKt;
import app.date.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class ShippingTimeBottomSheet extends BottomSheetDialogFragment {
    private View rootView;
    /**
     * date and time hold the text set by the day and slot buttons. An empty string means nothing
     * has been chosen yet, which submit rejects.
     */
    private String date;
    private String time;
    /**
     * server_date holds a yyyy-MM-dd string, and server_time holds either 9:00:00 or 15:00:00.
     * Each is set in the same click as date or time.
     */
    private String server_date;
    private String server_time;
    /**
     * Null when the no-argument constructor was used. In that case submit still validates and
     * closes, but reports nothing.
     */
    private ShippingInfoListener informationShippingBottomSheet;
    private ExtendedFloatingActionButton ex_fab_today;
    private ExtendedFloatingActionButton ex_fab_tomorrow;
    private ExtendedFloatingActionButton ex_fab_before_zohr;
    private ExtendedFloatingActionButton ex_fab_after_zohr;
    private LinearLayout btn_submit;

    public ShippingTimeBottomSheet(ShippingInfoListener informationShippingBottomSheet) {
        super();
        this.informationShippingBottomSheet = informationShippingBottomSheet;
        date = "";
        time = "";
        server_date = "";
        server_time = "";
    }

    /**
     * The framework recreates fragments through a public no-argument constructor, and an instance
     * made that way has no listener.
     */
    public ShippingTimeBottomSheet() {
        this(null);
    }

    /**
     * Expects the inflated sheet layout. The lookups fill the button fields that every listener
     * below uses.
     */
    private void init(View view) {
        if (view != null) {
            View view2 = view.findViewById(R.id.bottomSheetShipping_today);
            Intrinsics.checkNotNullExpressionValue(view2, "view.findViewById(R.id.bottomSheetShipping_today)");
            ex_fab_today = (ExtendedFloatingActionButton) view2;
            View view3 = view.findViewById(R.id.bottomSheetShipping_tomorrow);
            Intrinsics.checkNotNullExpressionValue(view3, "view.findViewById(R.id.b\u2026omSheetShipping_tomorrow)");
            ex_fab_tomorrow = (ExtendedFloatingActionButton) view3;
            View view4 = view.findViewById(R.id.bottomSheetShipping_before_zohr);
            Intrinsics.checkNotNullExpressionValue(view4, "view.findViewById(R.id.b\u2026heetShipping_before_zohr)");
            ex_fab_before_zohr = (ExtendedFloatingActionButton) view4;
            View view5 = view.findViewById(R.id.bottomSheetShipping_after_zohr);
            Intrinsics.checkNotNullExpressionValue(view5, "view.findViewById(R.id.b\u2026SheetShipping_after_zohr)");
            ex_fab_after_zohr = (ExtendedFloatingActionButton) view5;

            LinearLayout linearLayout = view.findViewById(R.id.bottomSheetShipping_btn_submit);
            Intrinsics.checkNotNullExpressionValue(linearLayout, "view.findViewById(R.id.b\u2026SheetShipping_btn_submit)");
            btn_submit = linearLayout;
        }

        // today's and tomorrow's dates as yyyy-MM-dd
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
        Date todayDate = calendar.getTime();
        // Adding a day leaves the hour unchanged, so this same calendar still gives the current
        // hour below.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        Date tomorrowDate = calendar.getTime();
        // One formatter, using the default locale and time zone, formats both dates so they share
        // the same pattern.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String todayAsString = simpleDateFormat.format(todayDate);
        String tomorrowAsString = simpleDateFormat.format(tomorrowDate);


        // from 15:00 on, delivery today is no longer offered
        int hour_of_day = calendar.get(Calendar.HOUR_OF_DAY);
        // The hour is read once, when the view is built. A sheet opened at 14:50 still offers the
        // today button after 15:00.
        if (hour_of_day >= 15) {
            ex_fab_today.setVisibility(View.GONE);
        } else {
            ex_fab_today.setVisibility(View.VISIBLE);
        }

        ex_fab_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                // Choosing this day hides the before-zohr button but leaves time as it was, so an
                // earlier before-zohr choice stays set.
                date = "\u0627\u0645\u0631\u0648\u0632";
                server_date = todayAsString;
                // Only the tapped day button gets the highlight colour, and the other is reset to
                // gray, so the tint always shows the current day choice.
                ex_fab_today.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.bottom_sheet_extended_fab_day)));
                ex_fab_tomorrow.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.gray)));
                ex_fab_before_zohr.setVisibility(View.GONE);
                ex_fab_after_zohr.setVisibility(View.VISIBLE);

            }
        });
        ex_fab_tomorrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                date = "\u0641\u0631\u062f\u0627";
                server_date = tomorrowAsString;
                ex_fab_today.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.gray)));
                ex_fab_tomorrow.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.bottom_sheet_extended_fab_day)));
                // Shows both slot buttons again, so a slot hidden by the other day button can be
                // picked.
                ex_fab_before_zohr.setVisibility(View.VISIBLE);
                ex_fab_after_zohr.setVisibility(View.VISIBLE);

            }
        });
        ex_fab_before_zohr.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                time = "\u0642\u0628\u0644 \u0627\u0632 \u0638\u0647\u0631";
                // server_time is fixed per slot: 9:00:00 here and 15:00:00 for the after-zohr
                // button.
                server_time = "9:00:00";
                // Slot buttons use their own highlight colour, separate from the day buttons, and
                // the unchosen slot returns to gray.
                ex_fab_before_zohr.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.bottom_sheet_extended_fab_hour)));
                ex_fab_after_zohr.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.gray)));

            }
        });
        ex_fab_after_zohr.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                time = "\u0628\u0639\u062f \u0627\u0632 \u0638\u0647\u0631";
                server_time = "15:00:00";
                ex_fab_before_zohr.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.gray)));
                ex_fab_after_zohr.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.bottom_sheet_extended_fab_hour)));
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Checks run in order: day, then slot, then the day-and-slot pair. The first
                // failure shows an error toast and returns, leaving the sheet open with its
                // choices intact.
                if (Intrinsics.areEqual(date, "")) {
                    AppUtilsKt.errorToast("\u0631\u0648\u0632 \u0631\u0627 \u0645\u0634\u062e\u0635 \u06a9\u0646\u06cc\u062f");
                    return;
                }
                if (Intrinsics.areEqual(time, "")) {
                    AppUtilsKt.errorToast("\u0633\u0627\u0639\u062a \u0631\u0627 \u0645\u0634\u062e\u0635 \u06a9\u0646\u06cc\u062f");
                    return;
                }
                // the morning slot cannot be chosen for today
                if (Intrinsics.areEqual(time, "\u0642\u0628\u0644 \u0627\u0632 \u0638\u0647\u0631") && Intrinsics.areEqual(date, "\u0627\u0645\u0631\u0648\u0632")) {
                    AppUtilsKt.errorToast("\u0633\u0627\u0639\u062a \u0631\u0627 \u0645\u0634\u062e\u0635 \u06a9\u0646\u06cc\u062f");
                    return;
                }
                ShippingInfoListener listener = informationShippingBottomSheet;
                if (listener != null) {
                    String date2 = date;
                    String time2 = time;
                    // server_date goes through DateUtils.getDate with type 100, and the result
                    // becomes the third argument. A null result makes the check below throw.
                    // server_time is passed unchanged.
                    String date3 = DateUtils.getDate(server_date, 100);
                    Intrinsics.checkNotNullExpressionValue(date3, "DateUtils.getDate(server\u2026teUtils.DATE_TYPE_SHAMSI)");
                    listener.onInformationShipping(date2, time2, date3, server_time);
                }
                // dismissAllowingStateLoss closes the sheet even after the activity has saved its
                // state, where plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The inflated view is cached in rootView, so init and its listeners run once per
        // instance. Later calls return the same view with the earlier choices still shown.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.bottom_sheet_shipping, container, false);
            init(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // rootView is not cleared here, so a later onCreateView returns the cached view instead of
        // inflating a new one.
        super.onDestroyView();
    }

    public interface ShippingInfoListener {
        /**
         * Receives date and time as set by the buttons, then the converted server date and the
         * server time, in that order.
         */
        void onInformationShipping(String date, String time, String date2, String time2);
    }
}
