package app.ui.alertdialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import androidx.appcompat.widget.AppCompatTextView
import com.zalnorix.R

/**
 * A small modal "please wait" dialog: a spinner and an optional title. show() builds a new dialog
 * each time and keeps it in [dialog], which callers dismiss.
 */
class ProgressDialog {
    lateinit var dialog: Dialog

    fun show(context: Context, title: CharSequence? = null): Dialog {
        dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_progress)
        val titleView = dialog.findViewById<AppCompatTextView>(R.id.cp_title)
        if (title == null) titleView.visibility = View.GONE else titleView.text = title
        dialog.show()
        return dialog
    }
}
