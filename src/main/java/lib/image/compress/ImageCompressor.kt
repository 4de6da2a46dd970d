package lib.image.compress

import android.content.Context
import android.graphics.Bitmap
import id.zelory.compressor.Compressor
import java.io.File

/** Recompresses a picture as JPEG at the set quality, through the served zelory Compressor. */
class ImageCompressor(private val context: Context) {
    private var quality = 80

    fun setQuality(quality: Int): ImageCompressor {
        this.quality = quality
        return this
    }

    fun compressToFile(file: File): File = Compressor(context)
        .setQuality(quality)
        .setCompressFormat(Bitmap.CompressFormat.JPEG)
        .compressToFile(file)
}
