/*
 * Holds one summary entry mapped from JSON through Gson key annotations, exposes its fields
 * through getters, and can be passed between Android components as a Parcelable. asJSON turns the
 * object back into a JSONObject through a Gson string round trip and caches the result.
 * writeToParcel and the Parcel constructor handle the eight data fields in one fixed order, which
 * both sides must keep in step. The cached JSON is not parcelled.
 */
package com.garnelix.circle.client.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

import logging.AppLogger;

public class Summary implements Parcelable {

    @SerializedName("created")
    @Expose
    private String created;

    @SerializedName("summaryId")
    @Expose
    private String summaryId;

    @SerializedName("startTime")
    @Expose
    private String startTime;

    /**
     * Primitive, so a response without this key leaves it false rather than null.
     */
    @SerializedName("summaryResult")
    @Expose
    private boolean summaryResult;

    @SerializedName("summaryError")
    @Expose
    private String summaryError;

    @SerializedName("accessoryId")
    @Expose
    private String accessoryId;

    @SerializedName("endTime")
    @Expose
    private String endTime;

    @SerializedName("state")
    @Expose
    private String state;

    /**
     * Cache for asJSON; it is not parcelled, and because it is null while Gson serializes, it is
     * also left out of the default Gson output.
     */
    private JSONObject asJson;

    public Summary() {
    }

    public JSONObject asJSON() {
        // Built once, on the first success; after a JSONException the cache stays null, this call
        // returns null and the next call retries.
        if (asJson == null) {
            try {
                Gson gson = new Gson();
                asJson = new JSONObject(gson.toJson(this));
            } catch (JSONException ex) {
                AppLogger.logError(ex, "asJSON :: failed to create JSON representation of this summary [%s]", this);
            }
        }
        return asJson;
    }

    public String getAccessoryId() {
        return accessoryId;
    }

    public String getCreated() {
        return created;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getState() {
        return state;
    }

    public String getSummaryError() {
        return summaryError;
    }

    public String getSummaryId() {
        return summaryId;
    }

    public boolean isProcessed() {
        // With the constant on the left, a null state cannot throw: null, or any value other than
        // processed in any letter case, gives false, while "PROCESSED" gives true.
        return "processed".equalsIgnoreCase(state);
    }

    public boolean isSummaryResult() {
        return summaryResult;
    }

    @Override
    public String toString() {
        return "Summary{" +
                "created='" + created + '\'' +
                ", summaryId='" + summaryId + '\'' +
                ", startTime='" + startTime + '\'' +
                ", summaryResult=" + summaryResult +
                ", summaryError='" + summaryError + '\'' +
                ", accessoryId='" + accessoryId + '\'' +
                ", endTime='" + endTime + '\'' +
                ", state='" + state + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(created);
        parcel.writeString(summaryId);
        parcel.writeString(startTime);
        // Encoded as 1 or 0; the Parcel constructor treats only 1 as true.
        parcel.writeInt(summaryResult ? 1 : 0);
        parcel.writeString(summaryError);
        parcel.writeString(accessoryId);
        parcel.writeString(endTime);
        parcel.writeString(state);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; moving or adding a field on
     * one side only puts every later read onto the wrong value.
     */
    protected Summary(Parcel parcel) {
        this.created = parcel.readString();
        this.summaryId = parcel.readString();
        this.startTime = parcel.readString();
        this.summaryResult = 1 == parcel.readInt();
        this.summaryError = parcel.readString();
        this.accessoryId = parcel.readString();
        this.endTime = parcel.readString();
        this.state = parcel.readString();
    }

    public static final Creator<Summary> CREATOR = new Creator<Summary>() {

        @Override
        public Summary createFromParcel(Parcel in) {
            return new Summary(in);
        }

        @Override
        public Summary[] newArray(int size) {
            return new Summary[size];
        }
    };

}
