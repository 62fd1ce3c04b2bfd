/*
 * Holds a response filled by Gson, mapping the JSON key "activities" onto a list of Record and
 * keeping the nextStartTime string; getters return the stored values as they are, null when a key
 * was absent.
 */
package com.garnelix.circle.client.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecordingList {

    @SerializedName("activities")
    @Expose
    private List<Record> records;

    @SerializedName("nextStartTime")
    @Expose
    private String nextStartTime;

    public RecordingList() {
    }

    public String getNextStartTime() {
        return nextStartTime;
    }

    public List<Record> getRecords() {
        return records;
    }

    @Override
    public String toString() {
        return "RecordingList{" +
            "records=" + records +
            ", nextStartTime='" + nextStartTime + '\'' +
            '}';
    }
}
