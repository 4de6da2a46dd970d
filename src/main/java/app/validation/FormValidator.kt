package app.validation

import android.widget.EditText
import app.core.getString
import com.zalnorix.R

/**
 * Checks of the profile form. On failure the field shows the error and takes focus.
 */
object FormValidator {

    fun checkName(editText: EditText): Boolean =
        check(editText, editText.text.toString().trim().isNotEmpty(), R.string.form_name_empty)

    /**
     * A postal code is ten digits.
     */
    fun checkPostalCode(editText: EditText): Boolean =
        check(editText, editText.text.toString().trim().matches(Regex("\\d{10}")), R.string.form_postal_code_error)

    /**
     * A national id is ten digits.
     */
    fun checkNidCode(editText: EditText): Boolean =
        check(editText, editText.text.toString().trim().matches(Regex("\\d{10}")), R.string.form_nid_error)

    fun checkAddress(editText: EditText): Boolean =
        check(editText, editText.text.toString().trim().isNotEmpty(), R.string.form_address_empty)

    private fun check(editText: EditText, valid: Boolean, errorId: Int): Boolean {
        if (!valid) {
            editText.error = getString(errorId)
            editText.requestFocus()
        }
        return valid
    }
}
