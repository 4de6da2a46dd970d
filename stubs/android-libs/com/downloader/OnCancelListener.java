// Stand-in for the PRDownloader library: see PRDownloader.
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
