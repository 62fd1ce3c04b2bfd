/*
 * Token payload read by Gson, with each field bound to a snake_case JSON key such as access_token
 * or expires_in. When Gson is set to require Expose, only these annotated fields are read or
 * written.
 */
package tbs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TokenResponse {
    @SerializedName("refresh_token")
    @Expose
    private String refreshToken;
    @SerializedName("access_token")
    @Expose
    private String accessToken;
    @SerializedName("id_token")
    @Expose
    private String idToken;
    @SerializedName("expires_in")
    @Expose
    private int expiresIn;
    @SerializedName("token_type")
    @Expose
    private String tokenType;
    @SerializedName("scope")
    @Expose
    private String scope;

    /**
     * Gson can use this no-argument constructor, and any key missing from the JSON leaves its
     * field as null, or 0 for expiresIn.
     */
    public TokenResponse() {
    }

    /**
     * The primitive field is boxed on return, so a missing expires_in yields 0, never null.
     */
    public Integer getExpiresIn() {
        return expiresIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getIdToken() {
        return idToken;
    }
}
