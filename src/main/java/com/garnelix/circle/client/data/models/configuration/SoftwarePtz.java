/*
 * Groups two PtzPosition rectangles and two zoom-limit objects into one model that Gson builds
 * from nested JSON and Android passes as a Parcel. writeToParcel nests each child with
 * writeParcelable. The Parcel constructor reads them back in the same four-step order, using each
 * child class's loader, so the field order in both methods must match.
 */
package com.garnelix.circle.client.data.models.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SoftwarePtz implements Parcelable {

    @SerializedName("currentPosition")
    @Expose
    public PtzPosition currentPosition;


    @SerializedName("homePosition")
    @Expose
    public PtzPosition homePosition;

    @SerializedName("maxZoomIn")
    @Expose
    public MaxZoomIn maxZoomIn;

    @SerializedName("maxZoomOut")
    @Expose
    public MaxZoomOut maxZoomOut;

    public SoftwarePtz() {
    }

    @Override
    public String toString() {
        // Each child's own toString supplies its nested block, and a null child prints as "null".
        return "{\n" +
                "        currentPosition = " + currentPosition + '\n' +
                "        homePosition = " + homePosition + '\n' +
                "        maxZoomIn = " + maxZoomIn + '\n' +
                "        maxZoomOut = " + maxZoomOut + '\n' +
                "    }\n";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passes flags of zero to each child instead of the incoming flags. A null child is
        // written as a null marker and comes back as null.
        dest.writeParcelable(this.currentPosition, 0);
        dest.writeParcelable(this.homePosition, 0);
        dest.writeParcelable(this.maxZoomIn, 0);
        dest.writeParcelable(this.maxZoomOut, 0);
    }

    protected SoftwarePtz(Parcel in) {
        this.currentPosition = in.readParcelable(PtzPosition.class.getClassLoader());
        this.homePosition = in.readParcelable(PtzPosition.class.getClassLoader());
        this.maxZoomIn = in.readParcelable(MaxZoomIn.class.getClassLoader());
        this.maxZoomOut = in.readParcelable(MaxZoomOut.class.getClassLoader());
    }

    public static final Parcelable.Creator<SoftwarePtz> CREATOR = new Parcelable.Creator<SoftwarePtz>() {
        @Override
        public SoftwarePtz createFromParcel(Parcel source) {
            return new SoftwarePtz(source);
        }

        @Override
        public SoftwarePtz[] newArray(int size) {
            return new SoftwarePtz[size];
        }
    };
}
