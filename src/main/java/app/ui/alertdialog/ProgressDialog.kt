package app.ui.alertdialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.Window
import androidx.appcompat.widget.AppCompatTextView
import com.zalnorix.R

/**
 * A small waiting dialog with a spinner and an optional title; [dialog] is the one last shown.
 */
class ProgressDialog {
    lateinit var dialog: Dialog

    fun show(context: Context, title: CharSequence? = null): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_progress_dialog, null)
        if (title != null)
            view.findViewById<AppCompatTextView>(R.id.cp_title).text = title
        dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.show()
        return dialog
    }
}
