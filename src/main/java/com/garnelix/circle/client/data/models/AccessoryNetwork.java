/*
 * Holds the list of network connections reported for an accessory together with a BLE key string.
 * Gson maps it from JSON and Android passes it as a Parcelable; its only constructor is private
 * and reads a Parcel.
 */
package com.garnelix.circle.client.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccessoryNetwork implements Parcelable {
    @Expose
    @SerializedName("connections")
    public List<AccessoryNetworkInfo> connections;
    @Expose
    @SerializedName("bleSecKey")
    public String bleSecKey;

    private AccessoryNetwork(Parcel in) {
        // createTypedArrayList pairs with writeTypedList below and builds each entry through
        // AccessoryNetworkInfo.CREATOR; the list must come before the key string to match the
        // write order.
        connections = in.createTypedArrayList(AccessoryNetworkInfo.CREATOR);
        bleSecKey = in.readString();
    }

    @Override
    public String toString() {
        return "{\n" +
                "   connections = " + connections + '\n' +
                "   bleSecKey = '" + bleSecKey + '\'' + '\n' +
                '}';
    }

    /*
     * Parcelable implementation
     */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(connections);
        dest.writeString(bleSecKey);
    }

    /**
     * Android rebuilds instances through this field, since the constructor is private.
     */
    public static final Creator<AccessoryNetwork> CREATOR = new Creator<AccessoryNetwork>() {
        @Override
        public AccessoryNetwork createFromParcel(Parcel source) {
            return new AccessoryNetwork(source);
        }

        @Override
        public AccessoryNetwork[] newArray(int size) {
            return new AccessoryNetwork[size];
        }
    };
}
