/*
 * Describes one network connection of an accessory: its name, SSID, connected flag, technology and
 * security strings. Gson maps it from JSON and Android passes it as a Parcelable.
 */
package com.garnelix.circle.client.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccessoryNetworkInfo implements Parcelable {
    @Expose
    @SerializedName("connectionName")
    public String connectionName;
    @Expose
    @SerializedName("wifiSsid")
    public String wifiSsid;
    /**
     * Primitive, so a connection whose JSON omits this key keeps false.
     */
    @Expose
    @SerializedName("connected")
    public boolean connected;
    @Expose
    @SerializedName("technology")
    public String technology;
    @Expose
    @SerializedName("security")
    public String security;

    /**
     * Static, so neither Gson nor the Parcel methods touch it.
     */
    public static final String WIFI_TECH = "wifi";

    public AccessoryNetworkInfo() {
    }

    @Override
    public String toString() {
        return "{\n" +
                "   connectionName = '" + connectionName + '\'' + '\n' +
                "   wifiSsid = '" + wifiSsid + '\'' + '\n' +
                "   connected = " + connected + '\n' +
                "   technology = '" + technology + '\'' + '\n' +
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
        dest.writeString(connectionName);
        dest.writeString(wifiSsid);
        // The flag travels as one byte, 1 for true and 0 for false; the constructor maps any
        // nonzero byte back to true, and the five fields must keep this order on both sides.
        dest.writeByte(connected ? (byte) 1 : (byte) 0);
        dest.writeString(technology);
        dest.writeString(security);
    }

    private AccessoryNetworkInfo(Parcel in) {
        connectionName = in.readString();
        wifiSsid = in.readString();
        connected = in.readByte() != 0;
        technology = in.readString();
        security = in.readString();
    }

    /**
     * Android uses this field to rebuild entries, including the typed list read by
     * AccessoryNetwork.
     */
    public static final Creator<AccessoryNetworkInfo> CREATOR = new Creator<AccessoryNetworkInfo>() {
        @Override
        public AccessoryNetworkInfo createFromParcel(Parcel source) {
            return new AccessoryNetworkInfo(source);
        }

        @Override
        public AccessoryNetworkInfo[] newArray(int size) {
            return new AccessoryNetworkInfo[size];
        }
    };
}
