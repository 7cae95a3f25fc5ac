package com.braravel.wayk.entity

import android.os.Parcel
import android.os.Parcelable

data class TeachEntity(val Description: String, val TeacherUserId: String, val TeacherUserName: String) :
    Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them. Any null string throws
     * NullPointerException.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!
    )

    /**
     * Write order must match the Parcel constructor, or fields come back swapped.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(Description)
        dest.writeString(TeacherUserId)
        dest.writeString(TeacherUserName)
    }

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
