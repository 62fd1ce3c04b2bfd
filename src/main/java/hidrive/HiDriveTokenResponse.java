/*
 * Holds the fields that Gson maps from the token answer's JSON keys, read through getters only.
 */
package hidrive;

import com.google.gson.annotations.SerializedName;

/**
 * Token answer of the HiDrive OAuth service (oauth2/token); expires_in is in seconds.
 */
public final class HiDriveTokenResponse {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;
    @SerializedName("token_type")
    private String tokenType;
    /**
     * Stays 0 when the answer lacks this key, since Gson leaves an absent primitive at its
     * default.
     */
    @SerializedName("expires_in")
    private long expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public long getExpiresIn() {
        return expiresIn;
    }
}
