/*
 * Empty PRDownloader cancel listener; cancellation triggers no action.
 */
package com.zalnorix.ui.product.files

import com.downloader.OnCancelListener

object NoOpCancelListener : OnCancelListener {
    override fun onCancel() {}
}
