/*
 * Holds one activity entry filled from JSON through the Gson key annotations. It answers two
 * yes/no questions from its tag lists and can be passed between Android components as a
 * Parcelable. asJSON rebuilds a JSONObject from the same fields through a Gson string round trip
 * and caches it. writeToParcel and the Parcel constructor must handle the five data fields in the
 * same order. The cached JSON is not parcelled, so an unparcelled copy rebuilds it on first
 * request.
 */
package com.garnelix.circle.client.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import logging.AppLogger;

public class Record implements Parcelable {

    @SerializedName("activityId")
    @Expose
    private String activityId;

    @SerializedName("startTime")
    @Expose
    private String startTime;

    @SerializedName("relevanceLevel")
    @Expose
    private Integer relevanceLevel;

    @SerializedName("activitySet")
    @Expose
    private List<String> activitySet = new ArrayList<>();

    @SerializedName("objectTypes")
    @Expose
    private List<String> objectTypes = new ArrayList<>();

    /**
     * Filled lazily by asJSON and not parcelled; it is still null while Gson serializes, so
     * default Gson output leaves it out.
     */
    private JSONObject asJson;

    public Record() {
    }

    public JSONObject asJSON() {
        // The object is built only on the first successful call; a JSONException leaves the cache
        // null, so this call returns null and the next one tries again.
        if (asJson == null) {
            try {
                Gson gson = new Gson();
                asJson = new JSONObject(gson.toJson(this));
            } catch (JSONException ex) {
                AppLogger.logError(ex, "asJSON :: failed to create JSON representation of this record [%s]", this);
            }
        }
        return asJson;
    }

    public String getActivityId() {
        return activityId;
    }

    public Integer getRelevanceLevel() {
        return relevanceLevel;
    }

    public String getStartTime() {
        return startTime;
    }

    public Boolean isPersonDetected() {
        // Exact, case-sensitive match on a list entry; a null list gives false instead of
        // throwing.
        return objectTypes != null && objectTypes.contains("person");
    }

    public Boolean isUserInitiated() {
        return activitySet != null && activitySet.contains("user");
    }

    @Override
    public String toString() {
        return "Record{" +
                "activityId='" + activityId + '\'' +
                ", startTime='" + startTime + '\'' +
                ", relevanceLevel=" + relevanceLevel +
                ", activitySet=" + activitySet +
                ", objectTypes=" + objectTypes +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(activityId);
        parcel.writeString(startTime);
        parcel.writeSerializable(relevanceLevel);
        parcel.writeStringList(activitySet);
        parcel.writeStringList(objectTypes);
    }

    protected Record(Parcel parcel) {
        this.activityId = parcel.readString();
        this.startTime = parcel.readString();
        this.relevanceLevel = (Integer) parcel.readSerializable();
        // Reads into the empty lists created by the field initializers, which run before this
        // constructor body, so both lists are non-null afterwards.
        parcel.readStringList(activitySet);
        parcel.readStringList(objectTypes);
    }

    public static final Creator<Record> CREATOR = new Creator<Record>() {

        @Override
        public Record createFromParcel(Parcel in) {
            return new Record(in);
        }

        @Override
        public Record[] newArray(int size) {
            return new Record[size];
        }
    };

}
