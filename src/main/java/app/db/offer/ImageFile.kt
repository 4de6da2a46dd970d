/*
 * Holds one image's file name, disk name, path and extension, mapped from JSON by Gson through the
 * SerializedName keys, and lets it travel in an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must keep the same four-string order, because a Parcel is read back by
 * position.
 */
package app.db.offer

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ImageFile(

    @SerializedName("file_name")
    var fileName: String,

    @SerializedName("disk_name")
    var diskName: String,

    @SerializedName("path")
    var path: String,

    @SerializedName("extension")
    var extension: String

) : Parcelable {



    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fileName)
        dest.writeString(diskName)
        dest.writeString(path)
        dest.writeString(extension)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageFile>{

        override fun createFromParcel(source: Parcel): ImageFile {
            // Each readString is forced non-null with !!, so a parcel holding a null string in any
            // slot throws NullPointerException instead of building an ImageFile.
            return ImageFile(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ImageFile?> {
            return arrayOfNulls(size)
        }



    }



    override fun toString(): String {
        return "PImage(fileName=$fileName, diskName=$diskName, path=$path, extension=$extension)"
    }


}
