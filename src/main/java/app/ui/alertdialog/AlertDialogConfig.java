/*
 * Holds every display setting for the custom alert dialog, with defaults for colours, icons,
 * fonts, sizes and button visibility. Setters return the same instance so calls can be chained,
 * and the object is then handed to CustomAlertDialog. The dialog reads it through the getters when
 * its views are set up. Colour and icon values are resource ids, not colour ints, and the dialog
 * resolves the colours against its own context. The listener is optional and is looked up again on
 * each button click.
 */
package app.ui.alertdialog;

import android.graphics.Typeface;

import com.zalnorix.R;

import app.core.FontManager;

/**
 * The object is mutable and the dialog keeps a reference to it rather than a copy. Changes made
 * after the dialog is constructed but before its onCreate runs are therefore still applied.
 */
public class AlertDialogConfig {
    // Bar
    private int barColor = R.color.alertDialog_default_barColor;

    // Icons
    private int titleIconTint = R.color.alertDialog_titleIconTint;
    /**
     * Drawable resource id shown in the dialog's title image view, tinted with titleIconTint.
     */
    private int titleIcon = R.drawable.ic_portable_wifi_off_black_24dp;

    private int positiveIcon = R.drawable.ic_done_black_24dp;
    private int negativeIcon = R.drawable.ic_close_black_24dp;

    // Text
    private String title;
    /**
     * These default to null and are passed straight to setText, so set each text the dialog should
     * display.
     */
    private String body;
    private String positive;
    private String negative;

    // Text colors
    private int titleTextColor = R.color.alertDialog_titleTextColor;
    /**
     * Each must be a colour resource id, not an ARGB value, because the dialog resolves it with
     * ContextCompat.getColor.
     */
    private int bodyTextColor = R.color.alertDialog_bodyTextColor;
    private int positiveTextColor = R.color.alertDialog_positiveTextColor;
    private int negativeTextColor = R.color.alertDialog_negativeTextColor;


    // Visibility
    private boolean isPositiveShow = true;
    /**
     * When a flag is false the matching button is set to GONE, so it takes no space in the layout.
     */
    private boolean isNegativeShow = true;

    // Text fonts
    private Typeface titleTypeface = FontManager.font;
    /**
     * Field initialisers read FontManager.font once, when each config is created. A font changed
     * later only affects configs created after the change.
     */
    private Typeface bodyTypeface = FontManager.font;
    private Typeface positiveTypeface = FontManager.font;
    private Typeface negativeTypeface = FontManager.font;

    // Text sizes
    private int titleTextSize = 14;
    /**
     * Passed to TextView.setTextSize(float), which treats the number as scaled pixels, so the
     * default 14 means 14sp.
     */
    private int bodyTextSize = 14;
    private int positiveTextSize = 14;
    private int negativeTextSize = 14;

    /**
     * Null by default, in which case the dialog ignores button clicks instead of calling back.
     */
    private AlertDialogListener alertDialogListener;

    public AlertDialogConfig() {
    }

    public int getBarColor() {
        return barColor;
    }

    public int getTitleIconTint() {
        return titleIconTint;
    }

    public int getTitleIcon() {
        return titleIcon;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public int getBodyTextColor() {
        return bodyTextColor;
    }

    public int getPositiveTextColor() {
        return positiveTextColor;
    }

    public int getNegativeTextColor() {
        return negativeTextColor;
    }

    public boolean isPositiveShow() {
        return isPositiveShow;
    }

    public boolean isNegativeShow() {
        return isNegativeShow;
    }

    public Typeface getTitleTypeface() {
        return titleTypeface;
    }

    public Typeface getBodyTypeface() {
        return bodyTypeface;
    }

    public Typeface getPositiveTypeface() {
        return positiveTypeface;
    }

    public Typeface getNegativeTypeface() {
        return negativeTypeface;
    }

    public int getTitleTextSize() {
        return titleTextSize;
    }

    public int getBodyTextSize() {
        return bodyTextSize;
    }

    public int getPositiveTextSize() {
        return positiveTextSize;
    }

    public int getNegativeTextSize() {
        return negativeTextSize;
    }

    public int getPositiveIcon() {
        return positiveIcon;
    }

    public String getBody() {
        return body;
    }

    public String getPositive() {
        return positive;
    }

    public String getNegative() {
        return negative;
    }

    public int getNegativeIcon() {
        return negativeIcon;
    }

    public AlertDialogListener getAlertDialogListener() {
        return alertDialogListener;
    }

    /**
     * Each setter stores its value and returns this. For example, new
     * AlertDialogConfig().setTitle(t).setBody(b).setPositiveShow(false) yields one config with a
     * title, a body and only the negative button showing.
     */
    public AlertDialogConfig setBarColor(int barColor) {
        this.barColor = barColor;
        return this;
    }

    public AlertDialogConfig setTitleIconTint(int titleIconTint) {
        this.titleIconTint = titleIconTint;
        return this;
    }

    public AlertDialogConfig setTitleIcon(int titleIcon) {
        this.titleIcon = titleIcon;
        return this;
    }

    public AlertDialogConfig setTitle(String title) {
        this.title = title;
        return this;
    }

    public AlertDialogConfig setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
        return this;
    }

    public AlertDialogConfig setBodyTextColor(int bodyTextColor) {
        this.bodyTextColor = bodyTextColor;
        return this;
    }

    public AlertDialogConfig setPositiveTextColor(int positiveTextColor) {
        this.positiveTextColor = positiveTextColor;
        return this;
    }

    public AlertDialogConfig setNegativeTextColor(int negativeTextColor) {
        this.negativeTextColor = negativeTextColor;
        return this;
    }

    /**
     * Hiding a button does not clear its text, typeface or click handler; the dialog only sets its
     * visibility to GONE.
     */
    public AlertDialogConfig setPositiveShow(boolean positiveShow) {
        isPositiveShow = positiveShow;
        return this;
    }

    public AlertDialogConfig setNegativeShow(boolean negativeShow) {
        isNegativeShow = negativeShow;
        return this;
    }

    public AlertDialogConfig setTitleTypeface(Typeface titleTypeface) {
        this.titleTypeface = titleTypeface;
        return this;
    }

    public AlertDialogConfig setBodyTypeface(Typeface bodyTypeface) {
        this.bodyTypeface = bodyTypeface;
        return this;
    }

    public AlertDialogConfig setPositiveTypeface(Typeface positiveTypeface) {
        this.positiveTypeface = positiveTypeface;
        return this;
    }

    public AlertDialogConfig setNegativeTypeface(Typeface negativeTypeface) {
        this.negativeTypeface = negativeTypeface;
        return this;
    }

    /**
     * Any int is accepted without a range check and is applied as sp.
     */
    public AlertDialogConfig setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
        return this;
    }

    public AlertDialogConfig setBodyTextSize(int bodyTextSize) {
        this.bodyTextSize = bodyTextSize;
        return this;
    }

    public AlertDialogConfig setPositiveTextSize(int positiveTextSize) {
        this.positiveTextSize = positiveTextSize;
        return this;
    }

    public AlertDialogConfig setNegativeTextSize(int negativeTextSize) {
        this.negativeTextSize = negativeTextSize;
        return this;
    }

    public AlertDialogConfig setPositiveIcon(int positiveIcon) {
        this.positiveIcon = positiveIcon;
        return this;
    }

    public AlertDialogConfig setBody(String body) {
        this.body = body;
        return this;
    }

    public AlertDialogConfig setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public AlertDialogConfig setNegative(String negative) {
        this.negative = negative;
        return this;
    }

    public AlertDialogConfig setNegativeIcon(int negativeIcon) {
        this.negativeIcon = negativeIcon;
        return this;
    }

    /**
     * The dialog fetches the listener at click time, so a listener replaced here after the dialog
     * is shown still receives later clicks.
     */
    public AlertDialogConfig setAlertDialogListener(AlertDialogListener alertDialogListener) {
        this.alertDialogListener = alertDialogListener;
        return this;
    }
}
