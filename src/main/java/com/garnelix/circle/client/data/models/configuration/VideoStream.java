/*
 * Describes a video stream's settings: width and height, key frame interval, fps, bitrate in kbps
 * and a profile string. Gson fills the fields from matching JSON keys. Android rebuilds an
 * instance from a Parcel through CREATOR, which calls the Parcel constructor.
 */
package com.garnelix.circle.client.data.models.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoStream implements Parcelable {

    @SerializedName("width")
    @Expose
    public int width;

    @SerializedName("height")
    @Expose
    public int height;

    @SerializedName("keyFrameInterval")
    @Expose
    public int keyFrameInterval;

    @SerializedName("fps")
    @Expose
    public int fps;

    @SerializedName("bitrateKbps")
    @Expose
    public int bitrateKbps;

    /**
     * Profile is the only reference field and may be null, and writeString and readString carry a
     * null through unchanged.
     */
    @SerializedName("profile")
    @Expose
    public String profile;

    /**
     * Reads the five ints and then profile in the order writeToParcel writes them.
     */
    protected VideoStream(Parcel in) {
        this.width = in.readInt();
        this.height = in.readInt();
        this.keyFrameInterval = in.readInt();
        this.fps = in.readInt();
        this.bitrateKbps = in.readInt();
        this.profile = in.readString();
    }

    @Override
    public String toString() {
        // Prints one field per line at eight spaces, the same nesting level as SensorDimension.
        return "{\n" +
                "        width = " + width + '\n' +
                "        height = " + height + '\n' +
                "        keyFrameInterval = " + keyFrameInterval + '\n' +
                "        fps = " + fps + '\n' +
                "        bitrateKbps = " + bitrateKbps + '\n' +
                "        profile = " + profile + '\n' +
                "    }\n";
    }

    /**
     * The int fields are written, then profile. The order must match the Parcel constructor field for
     * field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(keyFrameInterval);
        dest.writeInt(fps);
        dest.writeInt(bitrateKbps);
        dest.writeString(profile);
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<VideoStream> CREATOR = new Parcelable.Creator<VideoStream>() {
        @Override
        public VideoStream createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which CREATOR can reach because it is
            // declared inside this class.
            return new VideoStream(in);
        }

        @Override
        public VideoStream[] newArray(int size) {
            // Returns an array whose slots all start as null.
            return new VideoStream[size];
        }
    };

    /**
     * Holds the resolution types used for video streaming in the app.
     */
    public enum VideoResolution {
        /**
         * Declaration order fixes each constant's ordinal, with 360P at 0, so reordering the
         * constants changes their ordinal values.
         */
        RESOLUTION_360P,
        RESOLUTION_720P,
        RESOLUTION_1080P,
    }
}
