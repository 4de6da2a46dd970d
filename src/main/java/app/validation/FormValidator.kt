package app.validation

import android.widget.EditText

/**
 * Checks of the profile form's fields. On failure the field shows the error and takes focus.
 */
object FormValidator {

    /** At least two letters, no digits. */
    fun checkName(editText: EditText): Boolean {
        val name = editText.text.toString().trim()
        return when {
            name.isEmpty() -> fail(editText, "این فیلد نمی تواند خالی باشد")
            name.length < 2 || name.any { it.isDigit() } -> fail(editText, "نام درست نیست")
            else -> true
        }
    }

    /** Exactly 10 digits. */
    fun checkNidCode(editText: EditText): Boolean {
        val nid = editText.text.toString().trim()
        return if (nid.length == 10 && nid.all { it.isDigit() }) true
        else fail(editText, "کد ملی باید 10 رقم باشد")
    }

    /** Exactly 10 digits. */
    fun checkPostalCode(editText: EditText): Boolean {
        val code = editText.text.toString().trim()
        return if (code.length == 10 && code.all { it.isDigit() }) true
        else fail(editText, "کد پستی باید 10 رقم باشد")
    }

    /** At least 10 characters. */
    fun checkAddress(editText: EditText): Boolean {
        return if (editText.text.toString().trim().length >= 10) true
        else fail(editText, "آدرس باید حداقل 10 کاراکتر باشد")
    }

    private fun fail(editText: EditText, message: String): Boolean {
        editText.error = message
        editText.requestFocus()
        return false
    }
}
