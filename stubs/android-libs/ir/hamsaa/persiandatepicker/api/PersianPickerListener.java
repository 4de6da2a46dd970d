// Stand-in for the Persian date picker dialog library (ir.hamsaa.persiandatepicker), which no
// registry serves: the listener of PersianDatePickerDialog.
package ir.hamsaa.persiandatepicker.api;

public interface PersianPickerListener {
    void onDateSelected(PersianPickerDate persianPickerDate);

    void onDismissed();
}
