// Stand-in for the net.gotev uploadservice library: see UploadServiceConfig.
package net.gotev.uploadservice.data;

/** How far an upload has gone. */
public final class UploadInfo {
    private final long uploadedBytes;
    private final long totalBytes;

    public UploadInfo(long uploadedBytes, long totalBytes) {
        this.uploadedBytes = uploadedBytes;
        this.totalBytes = totalBytes;
    }

    public int getProgressPercent() {
        return totalBytes <= 0 ? 0 : (int) (uploadedBytes * 100 / totalBytes);
    }
}
