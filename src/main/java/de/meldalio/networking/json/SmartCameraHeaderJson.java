/*
 * Three request header values, each kept as a list of strings under the keys "Accept",
 * "Authorization" and "X-API-Key". Every field starts with the same shared default list, and
 * toString prints all three.
 */
package de.meldalio.networking.json;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class SmartCameraHeaderJson {

    /**
     * One static list holding a single empty string, shared as the default by every field of every
     * instance. Arrays.asList gives a fixed-size list, so add or remove on a getter's result
     * throws UnsupportedOperationException. A set call would change the default everywhere.
     */
    private static final List<String> EMPTY_VALUE = Arrays.asList("");

    @SerializedName("Accept")
    private List<String> accept = EMPTY_VALUE;
    @SerializedName("Authorization")
    private List<String> authorization = EMPTY_VALUE;
    @SerializedName("X-API-Key")
    private List<String> xApiKey = EMPTY_VALUE;

    public SmartCameraHeaderJson() {
        super();
    }

    public List<String> getAccept() {
        return accept;
    }

    public List<String> getAuthorization() {
        return authorization;
    }

    public List<String> getxApiKey() {
        return xApiKey;
    }

    @Override
    public String toString() {
        // With the defaults this prints "{Authorization :[], Accept:[], X-API-Key:[]}", because a
        // list holding one empty string prints as "[]".
        return "{Authorization :" + authorization + ", Accept:" + accept + ", X-API-Key:" + xApiKey + "}";
    }

}
