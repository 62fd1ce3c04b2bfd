/*
 * Holds a width and height pair read from JSON and parcelled as two ints, width first; the public
 * fields can also be read or set directly, and both default to 0.
 */
package com.garnelix.circle.client.data.models.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MaxZoomIn implements Parcelable {

    @SerializedName("width")
    @Expose
    public int width;

    @SerializedName("height")
    @Expose
    public int height;

    public MaxZoomIn() {
    }

    @Override
    public String toString() {
        // Indented more deeply than Configuration's dump, with the closing brace at eight spaces,
        // so it lines up when printed inside another multi-line toString.
        return "{" +
            "\n            width = " + width +
            "\n            height = " + height +
            "\n        }\n";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    /**
     * Reads width and then height, the order writeToParcel uses.
     */
    protected MaxZoomIn(Parcel in) {
        this.width = in.readInt();
        this.height = in.readInt();
    }

    public static final Parcelable.Creator<MaxZoomIn> CREATOR = new Parcelable.Creator<MaxZoomIn>() {

        @Override
        public MaxZoomIn createFromParcel(Parcel source) {
            return new MaxZoomIn(source);
        }

        @Override
        public MaxZoomIn[] newArray(int size) {
            return new MaxZoomIn[size];
        }
    };

}
