/*
 * Callbacks the alert dialog invokes when its positive or negative button is clicked.
 */
package app.ui.alertdialog;

public interface AlertDialogListener {

    void onPositiveClick();
    void onNegativeClick();

}
