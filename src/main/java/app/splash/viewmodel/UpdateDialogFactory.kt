package app.splash.viewmodel

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * Tells the user that this version no longer works with the server (its API version is newer)
 * and offers the store page of the new one.
 */
class UpdateDialogFactory : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val url = requireArguments().getString(KEY_URL)
        return AlertDialog.Builder(requireContext())
            .setTitle("نسخه جدید")
            .setMessage("برای ادامه، نسخه جدید برنامه را نصب کنید.")
            .setPositiveButton("به‌روزرسانی") { _, _ ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            .create()
    }

    companion object {
        private const val KEY_URL = "url"
        private const val KEY_API_VERSION = "api_version"

        fun newInstance(url: String, apiVersion: Long) = UpdateDialogFactory().apply {
            arguments = Bundle().apply {
                putString(KEY_URL, url)
                putLong(KEY_API_VERSION, apiVersion)
            }
        }
    }
}
