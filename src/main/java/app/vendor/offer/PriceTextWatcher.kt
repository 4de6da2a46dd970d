/*
 * After every edit it strips the suffix and any non-digits, formats the digits as a long and puts
 * the suffix back.
 */
package app.vendor.offer

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.util.PriceFormatter

/**
 * Keeps a price field written with thousand separators (and [suffix] after the number, if any) as
 * the user types: "125000" becomes "125,000".
 */
class PriceTextWatcher(private val editText: EditText, private val suffix: String) : TextWatcher {
    private var busy = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (busy || s == null) return
        val digits = s.toString().replace(suffix, "").filter { it.isDigit() }
        val formatted = if (digits.isEmpty()) "" else
            PriceFormatter.getThousandSeparator().format(digits.toLong()) + suffix
        if (formatted != s.toString()) {
            // setText fires afterTextChanged again; the busy flag makes that nested call return at
            // once.
            busy = true
            editText.setText(formatted)
            // The cursor goes just before the suffix, clamped at 0 when the field is empty.
            editText.setSelection((formatted.length - suffix.length).coerceAtLeast(0))
            busy = false
        }
    }
}
