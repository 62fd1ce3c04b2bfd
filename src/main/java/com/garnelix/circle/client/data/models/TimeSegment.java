/*
 * Stores a start and an end instant as strings produced by ActionItem.format, under the JSON keys
 * startTime and endTime; the Joda DateTime values themselves are not kept.
 */
package com.garnelix.circle.client.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

import util.ActionItem;

public class TimeSegment {

    @SerializedName("startTime")
    @Expose
    private String startTime;

    @SerializedName("endTime")
    @Expose
    private String endTime;

    public TimeSegment(DateTime startTime, DateTime endTime) {
        this.startTime = ActionItem.format(startTime);
        this.endTime = ActionItem.format(endTime);
    }
}
