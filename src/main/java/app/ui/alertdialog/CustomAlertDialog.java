/*
 * Shows a dialog built from an AlertDialogConfig. onCreate inflates the alert layout, looks up the
 * title icon, text views and buttons, then copies the config's icon, text, colour, size, font,
 * visibility and click behaviour onto them. The config is held by reference and read only during
 * onCreate and on clicks, so it can still change until the dialog is first created. Button clicks
 * forward to the config's listener when one is set. The click handlers do not dismiss the dialog
 * themselves.
 */
package app.ui.alertdialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.zalnorix.R;

public class CustomAlertDialog extends AppCompatDialog {

    private AppCompatImageView titleIcon;

    private AppCompatTextView title;
    private AppCompatTextView body;
    private AppCompatButton positive;
    private AppCompatButton negative;

    private AlertDialogConfig dialogObject;


    /**
     * Only stores the config; the views do not exist until onCreate sets the content view.
     */
    public CustomAlertDialog(Context context, AlertDialogConfig dialogObject) {
       super(context);
        this.dialogObject = dialogObject;
    }

    /**
     * Must run after setContentView. Otherwise findViewById returns null and init throws a
     * NullPointerException.
     */
    private void findViews() {
        titleIcon = findViewById(R.id.alertDialog_iv_titleIcon);
        title = findViewById(R.id.alertDialog_tv_titleText);
        body = findViewById(R.id.alertDialog_tv_bodyText);
        positive = findViewById(R.id.alertDialog_btn_positive);
        negative = findViewById(R.id.alertDialog_btn_negative);
    }

    private void init() {
        titleIcon.setImageResource(dialogObject.getTitleIcon());
        // The tint resource id is resolved to a colour int and applied as a colour filter over the
        // icon drawable.
        titleIcon.setColorFilter(ContextCompat.getColor(getContext(), dialogObject.getTitleIconTint()));

        title.setText(dialogObject.getTitle());
        title.setTextColor(ContextCompat.getColor(getContext(), dialogObject.getTitleTextColor()));
        title.setTextSize(dialogObject.getTitleTextSize());
        title.setTypeface(dialogObject.getTitleTypeface());

        body.setText(dialogObject.getBody());
        body.setTextColor(ContextCompat.getColor(getContext(), dialogObject.getBodyTextColor()));
        body.setTextSize(dialogObject.getBodyTextSize());
        body.setTypeface(dialogObject.getBodyTypeface());

        positive.setText(dialogObject.getPositive());
        positive.setTextColor(ContextCompat.getColor(getContext(), dialogObject.getPositiveTextColor()));
        positive.setTextSize(dialogObject.getPositiveTextSize());
        positive.setTypeface(dialogObject.getPositiveTypeface());

        negative.setText(dialogObject.getNegative());
        negative.setTextColor(ContextCompat.getColor(getContext(), dialogObject.getNegativeTextColor()));
        negative.setTextSize(dialogObject.getNegativeTextSize());
        negative.setTypeface(dialogObject.getNegativeTypeface());

        // GONE rather than INVISIBLE, so a hidden button leaves no empty space in the layout.
        if (dialogObject.isPositiveShow()) {
            positive.setVisibility(View.VISIBLE);
        } else {
            positive.setVisibility(View.GONE);
        }

        if (dialogObject.isNegativeShow()) {
            negative.setVisibility(View.VISIBLE);
        } else {
            negative.setVisibility(View.GONE);
        }

        // The listener is fetched on every click rather than captured here, so a listener set
        // later on the config is still used. With no listener set, a click does nothing.
        positive.setOnClickListener(view -> {
            if (dialogObject.getAlertDialogListener() != null) {
                dialogObject.getAlertDialogListener().onPositiveClick();
            }
        });

        negative.setOnClickListener(view -> {
            if (dialogObject.getAlertDialogListener() != null) {
                dialogObject.getAlertDialogListener().onNegativeClick();
            }
        });
    }

    /**
     * The order is required: the layout must be set before findViews, and findViews must run
     * before init, because init dereferences the views it looked up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_alert_dialog);
        findViews();
        init();
    }
}
