/*
 * Turns PRDownloader byte counts into a 0 to 100 percentage on a progress bar.
 */
package com.zalnorix.ui.product.files

import android.widget.ProgressBar
import com.downloader.OnProgressListener
import com.downloader.Progress

class ProgressListener(val totalBytes: Long, val prgView: ProgressBar): OnProgressListener {
    override fun onProgress(progress: Progress) {
        if(totalBytes!=0L){
            // For example, 250 of 1000 bytes gives 25; a zero total skips the update and avoids
            // division by zero.
            prgView.progress = ((progress.currentBytes * 100) / totalBytes).toInt()
        }
    }
}
