/*
 * Carries a width and height pair that Gson fills from the "width" and "height" keys and that
 * Android can pass through a Parcel using CREATOR. Its two ints are written and read back in the
 * same order.
 */
package com.garnelix.circle.client.data.models.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SensorDimension implements Parcelable {

    @SerializedName("width")
    @Expose
    public int width;

    @SerializedName("height")
    @Expose
    public int height;

    public SensorDimension() {
    }

    @Override
    public String toString() {
        // Indented eight spaces, one level less than MaxZoomOut and PtzPosition, so it prints as a
        // direct member of an enclosing object.
        return "{\n" +
                "        width = " + width + '\n' +
                "        height = " + height + '\n' +
                "    }\n";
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

    protected SensorDimension(Parcel in) {
        this.width = in.readInt();
        this.height = in.readInt();
    }

    public static final Parcelable.Creator<SensorDimension> CREATOR = new Parcelable.Creator<SensorDimension>() {
        @Override
        public SensorDimension createFromParcel(Parcel source) {
            return new SensorDimension(source);
        }

        @Override
        public SensorDimension[] newArray(int size) {
            return new SensorDimension[size];
        }
    };
}
