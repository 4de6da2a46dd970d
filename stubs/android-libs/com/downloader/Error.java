// Stand-in for the PRDownloader library: see PRDownloader.
package com.downloader;

/** Why a download failed: the server's status or the connection's exception. */
public final class Error {
    private final String message;

    Error(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
