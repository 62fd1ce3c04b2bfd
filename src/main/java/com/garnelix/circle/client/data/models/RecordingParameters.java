/*
 * Bundles settings given at construction and exposes no accessors; the four-argument constructor
 * leaves startActivityId null, and the five-argument one delegates to it and then sets the start
 * id.
 */
package com.garnelix.circle.client.data.models;

import java.util.List;

public class RecordingParameters {
    private String startActivityId;
    private String operator;
    private boolean scanDirectionNewer;
    private int limit;
    /**
     * Stored by reference as passed in, not copied, so later changes to the caller's list show
     * through here.
     */
    private List<String> extraFields;

    public RecordingParameters(String operator, boolean scanDirectionNewer, int limit, List<String> extraFields) {
        this.operator = operator;
        this.scanDirectionNewer = scanDirectionNewer;
        this.limit = limit;
        this.extraFields = extraFields;
    }

    public RecordingParameters(String operator, boolean scanDirectionNewer, int limit, List<String> extraFields, String startActivityId) {
        this(operator, scanDirectionNewer, limit, extraFields);
        this.startActivityId = startActivityId;
    }

}
