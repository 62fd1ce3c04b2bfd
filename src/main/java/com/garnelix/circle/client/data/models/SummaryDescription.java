/*
 * Holds an int, a flag and a list of TimeSegment values, set only through the constructor and with
 * no getters; the annotations give the JSON key Gson uses for each field, and the list is kept by
 * reference.
 */
package com.garnelix.circle.client.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SummaryDescription {

    @SerializedName("timeSegments")
    @Expose
    private List<TimeSegment> timeSegments;

    @SerializedName("showOnlyFiller")
    @Expose
    private boolean showOnlyFiller;

    @SerializedName("maxPlaybackDuration")
    @Expose
    private int maxPlaybackDuration;

    public SummaryDescription(int maxPlaybackDuration, boolean showOnlyFiller, List<TimeSegment> timeSegments) {
        this.maxPlaybackDuration = maxPlaybackDuration;
        this.showOnlyFiller = showOnlyFiller;
        this.timeSegments = timeSegments;
    }
}
