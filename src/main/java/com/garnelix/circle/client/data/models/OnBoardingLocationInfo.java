/*
 * Gson-mapped holder for the "countryCode" value inside the "location" part of
 * AccessoryOnBoardingInfo.
 */
package com.garnelix.circle.client.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnBoardingLocationInfo {
    @Expose
    @SerializedName("countryCode")
    public String countryCode;
}
