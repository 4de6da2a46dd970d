/*
 * Validates a code field and a phone field, setting an error message and focus on the field when
 * input fails and returning whether it passed.
 */
package app.validation

import android.widget.EditText
import app.core.getString
import com.zalnorix.R

object InputValidator {

    fun checkCode(editText: EditText): Boolean {
        val code = editText.text.toString()
        // A whitespace-only code counts as empty.
        if (code.trim() == "") {
            editText.error = getString(R.string.code_empty)
            editText.requestFocus()
            return false
        }
        return true
    }

    fun checkPhone(editText: EditText): Boolean {
        val phone = editText.text.toString().trim()

        // -1 means valid; the first rule that matches picks the message.
        var id = -1

        // For example, 0912345678 (ten digits starting 0) fails the 11-length rule, and 912345678
        // fails the 10-length rule. Lengths other than 10 or 11 that start with neither 0 nor 9
        // pass.
        if (phone.isEmpty())
            id = R.string.phone_empty
        else if (
            (phone.startsWith("09") || phone.startsWith("0")) && phone.length != 11
        ) id = R.string.phone_length_11_error
        else if (phone.length == 11 && !phone.startsWith("09"))
            id = R.string.phone_start_with_09_error
        else if (phone.startsWith("9") && phone.length != 10) // enter 10 number
            id = R.string.phone_length_10_error
        else if (phone.length == 10 && !phone.startsWith("9"))
            id = R.string.phone_start_with_9_error

        return if (id == -1)
            true
        else {
            editText.error = getString(id)
            editText.requestFocus()
            false
        }

    }

}
