/*
 * Describes a rectangle by x, y, width and height. Gson can fill it from JSON keys of the same
 * names, code can build it with the four-int constructor, or Android can rebuild it from a Parcel.
 * writeToParcel writes the four ints in a fixed order that the Parcel constructor reads back one
 * for one, so a new field has to be added to both at the same position.
 */
package com.garnelix.circle.client.data.models.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PtzPosition implements Parcelable {

    @SerializedName("x")
    @Expose
    public int x;

    @SerializedName("y")
    @Expose
    public int y;

    @SerializedName("width")
    @Expose
    public int width;

    @SerializedName("height")
    @Expose
    public int height;

    public PtzPosition(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        // Uses the twelve-space indent because this block prints nested inside SoftwarePtz's
        // toString.
        return "{\n" +
                "            x = " + x + '\n' +
                "            y = " + y + '\n' +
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
        dest.writeInt(this.x);
        dest.writeInt(this.y);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    /**
     * Leaves all four values at zero until Gson or the caller sets them.
     */
    public PtzPosition() {
    }

    /**
     * Reads x, y, width and height in write order; one step out of place would shift every later
     * value into the wrong field.
     */
    protected PtzPosition(Parcel in) {
        this.x = in.readInt();
        this.y = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    public static final Parcelable.Creator<PtzPosition> CREATOR = new Parcelable.Creator<PtzPosition>() {
        @Override
        public PtzPosition createFromParcel(Parcel source) {
            return new PtzPosition(source);
        }

        @Override
        public PtzPosition[] newArray(int size) {
            return new PtzPosition[size];
        }
    };
}
