package accounts;

/**
 * One stored token set of the cloud login: access token, refresh token, token type and the epoch
 * millisecond at which the access token expires.
 */
public class Account {
    private final String accessToken;
    private final String refreshToken;
    private final String tokenType;
    private final long expiresAt;

    public Account(String accessToken, String refreshToken, String tokenType, long expiresAt) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.tokenType = tokenType;
        this.expiresAt = expiresAt;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public long getExpiresAt() {
        return expiresAt;
    }
}
