/*
 * Dialog that reads a percent and a quantity change for all offers and hands them to the hosting
 * VendorActivity. The dialog closes only when both fields parse; otherwise an error toast appears
 * and the dialog stays open.
 */
package app.vendor.offer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import app.core.errorToast
import com.zalnorix.R
import com.zalnorix.ui.vendor.VendorActivity

/**
 * Changes every offer at once: prices by a percent and quantities by a number (either may be
 * negative; an empty field means 0). The result goes to VendorActivity.editAllReturn.
 */
class EditAllDialog : DialogFragment() {

    companion object {
        fun newInstance() = EditAllDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_edit_all_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.btn_submit).setOnClickListener {
            // A blank field becomes 0 and "-10" parses to -10, while letters or a number beyond
            // Int range give null.
            val percent = view.findViewById<EditText>(R.id.percent).text.toString().trim().ifEmpty { "0" }.toIntOrNull()
            val number = view.findViewById<EditText>(R.id.edt_quantity).text.toString().trim().ifEmpty { "0" }.toIntOrNull()
            if (percent == null || number == null) {
                errorToast("عدد درست وارد کنید")
            } else {
                (activity as VendorActivity).editAllReturn(percent, number)
                dismiss()
            }
        }
    }
}
