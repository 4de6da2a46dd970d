/*
 * Shows four sort options as radio buttons and reports the one the user taps. newInstance puts the
 * current choice, one of the BEST_SELLER to ASC_PRICE codes, in the arguments, and onCreate reads
 * it. onViewCreated then finds the views and runs init, which checks the matching button before
 * attaching the change listener. Any change maps the checked button's id back to its code, passes
 * that code to the static listener if one is set, and dismisses the dialog. onDestroy clears the
 * listener, so it has to be set again through Companion for each new dialog.
 */
package app.product.sort;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.DialogFragment;

import com.zalnorix.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SortDialogFragment extends DialogFragment {

    /**
     * Static, so one listener serves every instance; set it through Companion before showing. It is
     * let go when the dialog is destroyed, so it keeps no closed screen.
     */
    private static SortItemListener onSortItemSelectedListener;
    private RadioGroup radioGroup;
    private AppCompatRadioButton rb_bestSeller,rb_latestProducts,rb_descPrice,rb_ascPrice;
    /**
     * Sort code whose button starts checked; 0, that is BEST_SELLER, when the arguments or the key
     * are absent.
     */
    private int whichItem;


    public static final SortDialogCompanion Companion = new SortDialogCompanion(null);

    public static final String KEY_WHICH_ITEM = "KEY_WHICH_ITEM";
    /**
     * These codes serve both as the starting-choice argument and as the value sent to
     * onSortItemSelected; each maps to one radio button in init and in the listener.
     */
    public static final int BEST_SELLER = 0, LATEST_PRODUCTS = 1, DESC_PRICE = 2, ASC_PRICE = 3;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            whichItem = requireArguments().getInt(KEY_WHICH_ITEM, BEST_SELLER);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_sort_products, container, false);
    }

    @Override
    public void onDestroy() {
        Companion.setOnSortItemSelectedListener(null);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            final Window window = dialog.getWindow();
            if (window != null) {
                // full width, height wraps the content
                window.setLayout(-1, -2);
            }
        }
    }

    @Override
    public void onViewCreated(final View view,
                              final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        init();
    }

    private final void findViews(View view) {
        if (view != null) {
            View findViewById = view.findViewById(R.id.fragmentSort_radioGroup);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.fragmentSort_radioGroup)");
            radioGroup = (RadioGroup) findViewById;

            View findViewById2 = view.findViewById(R.id.fragmentSort_rb_bestSeller);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.fragmentSort_rb_bestSeller)");
            rb_bestSeller = (AppCompatRadioButton) findViewById2;

            View findViewById3 = view.findViewById(R.id.fragmentSort_rb_latestProducts);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.f\u2026ntSort_rb_latestProducts)");
            rb_latestProducts = (AppCompatRadioButton) findViewById3;

            View findViewById4 = view.findViewById(R.id.fragmentSort_rb_descPrice);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.fragmentSort_rb_descPrice)");
            rb_descPrice = (AppCompatRadioButton) findViewById4;

            View findViewById5 = view.findViewById(R.id.fragmentSort_rb_ascPrice);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.fragmentSort_rb_ascPrice)");
            rb_ascPrice = (AppCompatRadioButton) findViewById5;
        }
    }

    private final void init() {

            // A code outside 0 to 3 matches no case, so no button starts checked.
            switch (whichItem) {
                case BEST_SELLER:
                    radioGroup.check(R.id.fragmentSort_rb_bestSeller);
                    break;
                case LATEST_PRODUCTS:
                    radioGroup.check(R.id.fragmentSort_rb_latestProducts);
                    break;
                case DESC_PRICE:
                    radioGroup.check(R.id.fragmentSort_rb_descPrice);
                    break;
                case ASC_PRICE:
                    radioGroup.check(R.id.fragmentSort_rb_ascPrice);
                    break;

            }
        // Attached only after the starting check above, so setting the initial button does not
        // fire this and close the dialog at once.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override public final void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Stays -1 if the checked id is none of the four buttons, and -1 is then what the
                // listener receives.
                int type = -1;

                Intrinsics.checkNotNullExpressionValue(radioGroup, "radioGroup");
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.fragmentSort_rb_bestSeller:
                        type = BEST_SELLER;
                        break;
                    case R.id.fragmentSort_rb_latestProducts:
                        type = LATEST_PRODUCTS;
                        break;
                    case R.id.fragmentSort_rb_descPrice:
                        type = DESC_PRICE;
                        break;
                    case R.id.fragmentSort_rb_ascPrice:
                        type = ASC_PRICE;
                        break;
                }

                final int type1 = type;
                final SortDialogCompanion obj = SortDialogFragment.Companion;
                SortItemListener onSortItemSelectedListener = obj.getOnSortItemSelectedListener();
                if (onSortItemSelectedListener != null) {
                    onSortItemSelectedListener.onSortItemSelected(type1);
                }

                // Any change closes the dialog, so one tap both picks and confirms; the callback
                // has already run by this point.
                dismiss();
            }
        });
    }

    public static final class SortDialogCompanion {

        /**
         * For example, newInstance(DESC_PRICE) opens with the descending-price button checked.
         */
        public final SortDialogFragment newInstance(int whichItem) {
            SortDialogFragment sortDialogFragment = new SortDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(KEY_WHICH_ITEM, whichItem);
            sortDialogFragment.setArguments(bundle);
            return sortDialogFragment;
        }

        /**
         * Setting null, as onDestroy does, makes later changes report nothing.
         */
        public final void setOnSortItemSelectedListener(SortItemListener sortItemListener) {
            SortDialogFragment.onSortItemSelectedListener = sortItemListener;
        }

        public final SortItemListener getOnSortItemSelectedListener() {
            return SortDialogFragment.onSortItemSelectedListener;
        }

        private SortDialogCompanion() {}

        public SortDialogCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public interface SortItemListener {
        void onSortItemSelected(int type);
    }

}
