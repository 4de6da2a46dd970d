package app.util

import android.content.Context
import android.view.View
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/**
 * Snackbars that stay until acted on: the action button runs the callback's config action, one
 * without an action is closed by a tap, and a cancelable one that is closed without its action
 * runs its cancel action.
 */
object SnackbarHelper {

    interface ActionCallback {
        fun setConfigAction()
        fun setCancelAction()
    }

    fun make(
        context: Context,
        view: View,
        message: String,
        action: String? = null,
        cancelable: Boolean = false
    ) = Builder(view, message, action, cancelable)

    class Builder(
        private val view: View,
        private val message: String,
        private val action: String?,
        private val cancelable: Boolean
    ) {
        fun showIndefinite(callback: ActionCallback): Snackbar {
            val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
            if (action != null) {
                snackbar.setAction(action) { callback.setConfigAction() }
            } else snackbar.view.setOnClickListener { snackbar.dismiss() }
            if (cancelable) {
                snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                    override fun onDismissed(bar: Snackbar, event: Int) {
                        if (event != DISMISS_EVENT_ACTION) callback.setCancelAction()
                    }
                })
            }
            snackbar.show()
            return snackbar
        }

        fun showIndefinite(onAction: () -> Unit): Snackbar = showIndefinite(object : ActionCallback {
            override fun setConfigAction() = onAction()
            override fun setCancelAction() {}
        })
    }
}
