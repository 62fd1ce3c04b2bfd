package com.lorrovia.sdk.ubform.sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Lorrovia feedback SDK, which no registry serves:
 * the outcome of a closed feedback form: the rating given and whether the form was sent.
 */
public class FeedbackResult implements Parcelable {
    private final int rating;
    private final boolean sent;

    public FeedbackResult(int rating, boolean sent) {
        this.rating = rating;
        this.sent = sent;
    }

    protected FeedbackResult(Parcel in) {
        rating = in.readInt();
        sent = in.readByte() != 0;
    }

    public int getRating() {
        return rating;
    }

    public boolean isSent() {
        return sent;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rating);
        dest.writeByte((byte) (sent ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FeedbackResult> CREATOR = new Creator<FeedbackResult>() {
        @Override
        public FeedbackResult createFromParcel(Parcel in) {
            return new FeedbackResult(in);
        }

        @Override
        public FeedbackResult[] newArray(int size) {
            return new FeedbackResult[size];
        }
    };
}
