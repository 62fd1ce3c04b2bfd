/*
 * Gson-mapped holder pairing the JSON "mac" object with the "location" object, an
 * OnBoardingLocationInfo carrying a country code.
 */
package com.garnelix.circle.client.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccessoryOnBoardingInfo {
    @Expose
    @SerializedName("mac")
    public AccessoryMacInfo mac;
    @Expose
    @SerializedName("location")
    public OnBoardingLocationInfo locationInfo;
}
