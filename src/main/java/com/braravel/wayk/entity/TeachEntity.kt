/*
 * Holds a description plus a teacher id and name, filled by Gson from JSON keys and passed between
 * Android components through a Parcel.
 */
package com.braravel.wayk.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TeachEntity(@SerializedName("Description") val description: String, @SerializedName("TeacherUserId") val teacherUserId: String, @SerializedName("TeacherUserName") val teacherUserName: String) :
    Parcelable {
    /**
     * Reads the three strings in the same order writeToParcel writes them; a null string throws at
     * !!.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        dest.writeString(teacherUserId)
        dest.writeString(teacherUserName)
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeachEntity> = object : Parcelable.Creator<TeachEntity> {
            override fun createFromParcel(source: Parcel): TeachEntity {
                return TeachEntity(source)
            }

            override fun newArray(size: Int): Array<TeachEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
