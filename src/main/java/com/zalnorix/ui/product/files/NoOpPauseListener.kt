/*
 * Empty PRDownloader pause listener; pausing triggers no action.
 */
package com.zalnorix.ui.product.files

import com.downloader.OnPauseListener

object NoOpPauseListener : OnPauseListener {
    override fun onPause() {}
}
