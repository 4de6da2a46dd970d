/*
 * Binds a list of ProductFile entries to rv_files rows, each showing the file name, an optional
 * title, an icon picked from the file name, and a download icon. The download icon is tinted green
 * when the callback reports that the file exists. Tapping a row passes the file's name, path and
 * size, along with that row's progress bar and download icon, to the callback.
 */
package app.files.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalnorix.R

import app.db.offer.ProductFile

/**
 * files is read by position on every bind and click. listener answers isFileExist and handles row
 * taps.
 */
class FileListAdapter(
    val files: List<ProductFile>,
    val listener: FileListCallback
) :
    RecyclerView.Adapter<FileListAdapter.FileViewHolder>() {


    /**
     * Set in onCreateViewHolder from the parent view, so it already holds a value before any
     * onBindViewHolder call reads it.
     */
    private lateinit var context: Context

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        // The else branch clears the filter because a recycled holder keeps the tint from the row
        // it showed before.
        if (listener.isFileExist(files[position].fileName)) {
            holder.iv_download.setColorFilter(context.resources.getColor(R.color.nice_green))
        } else {
            holder.iv_download.clearColorFilter()
        }
        holder.txt_filename.text = files[position].fileName
        // The row's own ProgressBar and download ImageView go to the callback, so the callback can
        // update this particular row.
        holder.itemView.setOnClickListener {
            listener.onFilesListClick(
                files[position].fileName,
                files[position].path,
                holder.prg_file,
                files[position].fileSize,
                holder.iv_download
            )
        }
        // contains is used rather than a suffix check, and the checks run in order. So "a.pdf.mp4"
        // gets the PDF icon, and any other name gets the generic icon.
        if (files[position].fileName.contains(".pdf"))
            holder.icon.setImageResource(R.drawable.pdf_logo)
        else if (files[position].fileName.contains(".mp4"))
            holder.icon.setImageResource(R.drawable.video_logo)
        else holder.icon.setImageResource(R.drawable.ic_file_logo)

        // A null title leaves txt_description with whatever text it already had.
        if (files[position].title != null)
            holder.txt_description.text = files[position].title


    }

    override fun getItemCount(): Int {
        return files.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        context = parent.context
        return FileViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.rv_files,
                parent,
                false
            )
        )
    }

    /**
     * Each child view is looked up once, when the holder is created, and reused for every row the
     * holder displays.
     */
    inner class FileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txt_filename = itemView.findViewById<TextView>(R.id.txt_filename)
        val icon = itemView.findViewById<ImageView>(R.id.imageView2)
        val prg_file = itemView.findViewById<ProgressBar>(R.id.prg_file)
        val iv_download = itemView.findViewById<ImageView>(R.id.iv_download)
        val txt_description = itemView.findViewById<TextView>(R.id.txt_description)
    }

}
