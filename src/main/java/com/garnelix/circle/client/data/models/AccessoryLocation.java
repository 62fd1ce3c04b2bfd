/*
 * Holds a named location with latitude and longitude kept as strings, an optional radius and who
 * last modified it. Gson maps it from JSON and Android passes it as a Parcelable; the fields are
 * package-private and change through the setters.
 */
package com.garnelix.circle.client.data.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccessoryLocation implements Parcelable {
    @Expose
    @SerializedName("name")
    String name;
    @Expose
    @SerializedName("latitude")
    String latitude;
    @Expose
    @SerializedName("longitude")
    String longitude;
    /**
     * Boxed so a missing radius stays null; getRadius reports that as 0.
     */
    @Expose
    @SerializedName("radius")
    Float radius;
    @Expose
    @SerializedName("modifiedBy")
    String modifiedBy;

    public AccessoryLocation() {
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public String getName() {
        return name;
    }

    public float getRadius() {
        return radius != null ? radius : 0;
    }

    /**
     * Empty means every string is null or empty and the radius is null or truncates to 0, so a
     * radius of 0.5 still counts as empty while 1.2 does not.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(name) && TextUtils.isEmpty(latitude) && TextUtils.isEmpty(longitude)
                && TextUtils.isEmpty(modifiedBy) && (radius == null || radius.intValue() == 0);
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores the float boxed, so after any call the radius is no longer null.
     */
    public void setRadius(float radius) {
        this.radius = radius;
    }

    /*
     * Parcelable implementation
     */

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order must match the Parcel constructor; writeValue keeps a null radius null instead
     * of forcing a number.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeValue(radius);
        dest.writeString(modifiedBy);
    }

    protected AccessoryLocation(Parcel in) {
        name = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        radius = (Float) in.readValue(Float.class.getClassLoader());
        modifiedBy = in.readString();
    }

    /**
     * Android finds this static field to rebuild instances from a Parcel.
     */
    public static final Creator<AccessoryLocation> CREATOR = new Creator<AccessoryLocation>() {
        @Override
        public AccessoryLocation createFromParcel(Parcel source) {
            return new AccessoryLocation(source);
        }

        @Override
        public AccessoryLocation[] newArray(int size) {
            return new AccessoryLocation[size];
        }
    };
}
