/*
 * Maps a file record from JSON keys such as file_size and title into a Parcelable value.
 * writeToParcel writes the fields in constructor order, with fileSize as a long between path and
 * extension, and createFromParcel reads them back in that same order. Changing one order without
 * the other misaligns every later field.
 */
package app.db.offer

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductFile(
    @SerializedName("disk_name")
    val diskName: String,
    @SerializedName("file_name")
    val fileName: String,
    @SerializedName("path")
    val path: String,
    @SerializedName("file_size")
    val fileSize: Long,
    @SerializedName("extension")
    val extension: String,
    @SerializedName("title")
    val title: String?

): Parcelable{

    override fun describeContents(): Int {
        return 0;
    }

    companion object CREATOR: Parcelable.Creator<ProductFile> {
        override fun createFromParcel(source: Parcel): ProductFile {
            // Only title is read without !!, since it is the one nullable field; a null in any
            // other string slot throws NullPointerException.
            return ProductFile(
               source.readString()!!,
               source.readString()!!,
               source.readString()!!,
               source.readLong(),
               source.readString()!!,
               source.readString()
           )
        }

        override fun newArray(size: Int): Array<ProductFile?> {
            return arrayOfNulls(size);
        }

    }

    override fun toString(): String {
        return "ProductFile(diskName=$diskName, fileName=$fileName, path=$path, fileSize=$fileSize, extension=$extension, title=$title)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(diskName);
        dest.writeString(fileName);
        dest.writeString(path);
        dest.writeLong(fileSize);
        dest.writeString(extension);
        // writeString takes null, so a missing title comes back as null.
        dest.writeString(title);
    }


}
