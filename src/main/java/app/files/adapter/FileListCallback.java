/*
 * Callback an implementer supplies to handle file-row clicks, with the row's progress and status
 * views, and to check whether a path exists.
 */
package app.files.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;

public interface FileListCallback {
    void onFilesListClick(String title, String url, ProgressBar progressBar, long fileSize, ImageView imageStatus);

    boolean isFileExist(String filePath);
}
