/*
 * Lists a product's files plus an optional catalogue link, downloading a file on its first tap and
 * then opening it in another app. The file list comes as parcelable extras under "files" and the
 * catalogue URL under "catalogue". The activity passes itself to the list adapter as
 * FileListCallback, and the catalogue card calls onFilesListClick directly. Downloads go to the
 * "files" folder inside the app's external files directory, and isFileExist checks that same
 * folder. A green tint on the download icon marks a file that is already stored there.
 */
package com.zalnorix.ui.product.files

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.zalnorix.R
import app.db.ViewIds
import app.core.errorToast
import app.db.offer.ProductFile
import app.files.adapter.DownloadViewModel as FilesViewModel
import app.files.adapter.FileListAdapter
import app.files.adapter.FileListCallback
import java.io.File

class FilesActivity : AppCompatActivity(), FileListCallback {
    private lateinit var viewModel: FilesViewModel
    /**
     * Catalogue URL from the intent; when it is null or empty, the catalogue card is hidden.
     */
    var mediaFileUrl:String? = ""

    /**
     * Resolves the name against the same folder that onFilesListClick downloads into, so a
     * finished download reports true.
     */
    override fun isFileExist(filename: String): Boolean
    {
        val destinationDir = this.getExternalFilesDir(null)?.absolutePath + "/files"
        var file = File(destinationDir, filename)
        return file.exists()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_files)
        val ivBack = findViewById<AppCompatImageView>(ViewIds.iv_Back)
        ivBack.setOnClickListener{finish()}
        viewModel = ViewModelProviders.of(this).get(FilesViewModel::class.java)
        val files = intent.extras?.getParcelableArrayList<ProductFile>("files")
         mediaFileUrl = intent.extras?.getString("catalogue")


        findViewById<RecyclerView>(ViewIds.rv_Files).apply {
            layoutManager = LinearLayoutManager(this@FilesActivity)
            adapter = FileListAdapter(files as List<ProductFile>,this@FilesActivity)
        }

        if (mediaFileUrl.isNullOrEmpty()){
            findViewById<CardView>(ViewIds.crd_catalogue).visibility=View.GONE
        }else{
            // The local name is the last path segment; for example "a/b/catalogue.pdf" gives
            // "catalogue.pdf".
            val fileName = mediaFileUrl?.split("/")?.let { it[it.lastIndex] }!!
            if(isFileExist(fileName)){findViewById<ImageView>(ViewIds.iv_download).setColorFilter(
                resources.getColor(
                    R.color.nice_green
                ))}
            findViewById<CardView>(ViewIds.crd_catalogue).setOnClickListener{
                // The catalogue size is unknown and passed as 0, which makes the progress bar
                // indeterminate.
                onFilesListClick(fileName,mediaFileUrl!!,
                    findViewById<ProgressBar>(ViewIds.prg_file),0, findViewById<ImageView>(ViewIds.iv_download))
            }
        }
    }

    override fun onFilesListClick(
        fileName: String,
        fileUrl: String,
        prgView: ProgressBar,
        myTotalBytes: Long,
        ivDownloadState: ImageView
    ) {

        // With a zero total, ProgressListener never sets a value, so the bar spins instead.
        if(myTotalBytes==0L){
            prgView.setIndeterminate(true);
        }

        val file = File(this.getExternalFilesDir(null)?.absolutePath + "/files", fileName)

    // Only a missing file is downloaded; an existing one opens straight away.
    if (!file.exists()) {
        prgView.visibility = View.VISIBLE
        prgView.max = 100
        PRDownloader.download(
            fileUrl,
            this.getExternalFilesDir(null)?.absolutePath + "/files",
            fileName
        )
            .build()
            .setOnStartOrResumeListener(NoOpStartListener)
            .setOnPauseListener(NoOpPauseListener)
            .setOnCancelListener(NoOpCancelListener)
            .setOnProgressListener(ProgressListener(myTotalBytes, prgView))
            .start(object : OnDownloadListener {
                // Marks the file as downloaded, hides the bar and opens the new file.
                override fun onDownloadComplete() {
                    ivDownloadState.setColorFilter(resources.getColor(R.color.nice_green))
                    prgView.visibility = View.GONE
                    openPDF(file)
                }

                // On failure the bar is hidden and a generic error toast is shown; no file is
                // opened.
                override fun onError(error: Error?) {
                    prgView.visibility = View.GONE
                    errorToast("error")
                }
            })
    } else {
        openPDF(file)
    }
    }

    /**
     * Wraps the file in a content URI from the "com.zalnorix.provider" FileProvider. The MIME type
     * comes from the content resolver, and the read grant lets the receiving app open the file.
     */
    fun openPDF(file: File){
        val fileURI = FileProvider.getUriForFile(this, "com.zalnorix.provider", file);

        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(fileURI, this.getContentResolver().getType(fileURI))
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(intent)
    }
}
