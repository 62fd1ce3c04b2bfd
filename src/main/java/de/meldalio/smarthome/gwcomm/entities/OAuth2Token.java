package de.meldalio.smarthome.gwcomm.entities;

import java.util.Date;

/**
 * An OAuth2 access token with its refresh token and the local time at which it expires.
 */
public class OAuth2Token {

    /**
     * A token that expires within this many milliseconds counts as about to expire, so it is
     * refreshed before a call can fail on it.
     */
    private static final long EXPIRY_MARGIN_MILLIS = 60_000L;

    private final String accessToken;
    private final String refreshToken;
    private final Date expiresAt;

    public OAuth2Token(String accessToken, String refreshToken, Date expiresAt) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expiresAt = expiresAt;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public Date getExpiresAt() {
        return expiresAt;
    }

    public boolean isAboutToExpire() {
        return expiresAt == null || expiresAt.getTime() - System.currentTimeMillis() < EXPIRY_MARGIN_MILLIS;
    }
}
