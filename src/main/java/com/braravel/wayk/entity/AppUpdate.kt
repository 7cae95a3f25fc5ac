/*
 * Carries the server's update answer. Gson fills it from the capitalized JSON keys named in the
 * annotations, and it moves between components as a Parcelable through the writeToParcel and
 * CREATOR pair.
 */
package com.braravel.wayk.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The APP_UPDATE answer. A versionCode above the installed one opens AppUpdateActivity; force 1
 * hides its cancel button.
 */
data class AppUpdate(@SerializedName("VersionCode") val versionCode: Int, @SerializedName("Describe") val describe: String?,
                     @SerializedName("Force") val force: Int, @SerializedName("Url") val url: String?) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes (int, string, int, string). Reordering or
     * adding a field on one side without the other shifts every later value.
     */
    constructor(source: Parcel) : this(source.readInt(), source.readString(), source.readInt(), source.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(versionCode)
        dest.writeString(describe)
        dest.writeInt(force)
        dest.writeString(url)
    }

    /**
     * 0 because the object holds no file descriptors.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppUpdate> = object : Parcelable.Creator<AppUpdate> {
            override fun createFromParcel(source: Parcel) = AppUpdate(source)
            // Gives empty slots that the platform fills one by one through createFromParcel.
            override fun newArray(size: Int): Array<AppUpdate?> = arrayOfNulls(size)
        }
    }
}
