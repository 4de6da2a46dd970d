// Stand-in for the PRDownloader library: see PRDownloader.
package com.downloader;

/** Bytes written so far and the total, -1 when the server does not say. */
public final class Progress {
    public final long currentBytes;
    public final long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
