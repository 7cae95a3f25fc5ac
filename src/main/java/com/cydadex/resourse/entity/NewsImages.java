/*
 * Parcelable holder of an image URL and its description, so an image entry can be written into and
 * rebuilt from an Android Parcel.
 */
package com.cydadex.resourse.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsImages implements Parcelable {
    private String ImageUrl;
    private String Description;

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    @Override
    public int describeContents() {
        // Zero: the parcel carries only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor, URL first and then
        // description; null strings are written and read back as null.
        dest.writeString(this.ImageUrl);
        dest.writeString(this.Description);
    }

    public NewsImages() {
    }

    protected NewsImages(Parcel in) {
        this.ImageUrl = in.readString();
        this.Description = in.readString();
    }

    /**
     * The Parcelable framework looks up this static CREATOR to rebuild single instances and
     * arrays.
     */
    public static final Creator<NewsImages> CREATOR = new Creator<NewsImages>() {
        @Override
        public NewsImages createFromParcel(Parcel source) {
            return new NewsImages(source);
        }

        @Override
        public NewsImages[] newArray(int size) {
            return new NewsImages[size];
        }
    };
}
