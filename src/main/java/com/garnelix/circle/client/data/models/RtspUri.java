/*
 * Gson target whose only field is read from the snake-case JSON key "rtsp_uri".
 */
package com.garnelix.circle.client.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RtspUri {

    @SerializedName("rtsp_uri")
    @Expose
    private String rtspUri;

    public String getRtspUri() {
        return rtspUri;
    }
}
