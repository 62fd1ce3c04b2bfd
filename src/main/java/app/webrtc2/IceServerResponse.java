/*
 * Gson model of one ICE server entry: URL list, credential and username, read through getters
 * only. Each field is bound to the JSON name shown and marked @Expose, so it is kept by a Gson
 * that excludes unexposed fields; names missing from the JSON leave the field null.
 */
package app.webrtc2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class IceServerResponse {
    @SerializedName("urls")
    @Expose
    private ArrayList<String> urls;
    @SerializedName("credential")
    @Expose
    private String credential;
    @SerializedName("username")
    @Expose
    private String username;

    public String getCredential() {
        return credential;
    }

    public ArrayList<String> getUrls() {
        return urls;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public String toString() {
        return "IceServerResponse{" +
                "urls=" + urls +
                ", credential='" + credential + '\'' +
                ", username='" + username + '\'' +
                '}';
    }
}
