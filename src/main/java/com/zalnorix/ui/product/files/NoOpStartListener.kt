/*
 * Empty PRDownloader start or resume listener that does nothing.
 */
package com.zalnorix.ui.product.files

import com.downloader.OnStartOrResumeListener

object NoOpStartListener : OnStartOrResumeListener {
    override fun onStartOrResume() {}
}
