/*
 * Gson model of a JSON token reply, with each field filled from its snake_case key. Only the
 * access, refresh and id tokens have getters, so expires_in, scope and token_type are parsed but
 * not exposed.
 */
package nextcloud;

import com.google.gson.annotations.SerializedName;

public class NextCloudTokenResponse {
    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("expires_in")
    private int expiresIn;

    @SerializedName("refresh_token")
    private String refreshToken;

    @SerializedName("scope")
    private String scope;

    @SerializedName("token_type")
    private String tokenType;

    @SerializedName("id_token")
    private String idToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
