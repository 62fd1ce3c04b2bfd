/*
 * Holds a width and height pair that Gson fills from the "width" and "height" JSON keys and that
 * Android can pass between components as a Parcel. writeToParcel and the Parcel constructor must
 * use the same field order, and Android rebuilds the object through CREATOR.
 */
package com.garnelix.circle.client.data.models.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MaxZoomOut implements Parcelable {

    @SerializedName("width")
    @Expose
    public int width;

    @SerializedName("height")
    @Expose
    public int height;

    public MaxZoomOut() {
    }

    @Override
    public String toString() {
        // Indented twelve spaces so the block lines up when it prints nested inside a parent's
        // toString output.
        return "{\n" +
                "            width = " + width + '\n' +
                "            height = " + height + '\n' +
                "        }\n";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Width goes first because the Parcel constructor reads width first.
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    protected MaxZoomOut(Parcel in) {
        this.width = in.readInt();
        this.height = in.readInt();
    }

    public static final Parcelable.Creator<MaxZoomOut> CREATOR = new Parcelable.Creator<MaxZoomOut>() {
        @Override
        public MaxZoomOut createFromParcel(Parcel source) {
            return new MaxZoomOut(source);
        }

        @Override
        public MaxZoomOut[] newArray(int size) {
            return new MaxZoomOut[size];
        }
    };
}
