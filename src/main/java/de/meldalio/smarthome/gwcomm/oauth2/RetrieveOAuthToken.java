/*
 * Fetches an OAuth2 token by posting a form through RemoteCaller and turns the reply into an
 * OAuth2Token or a callback report. Every HTTP reply is parsed, successful or not, because
 * useFailure always returns true. A reply carrying an error field goes to exactly one of delayed,
 * invalidCredentials or generalError and yields an empty Maybe. A reply without one becomes a
 * token whose expiry is now plus expires_in seconds. Thrown request failures are retried for as
 * long as callback.shouldRetry returns true.
 */
package de.meldalio.smarthome.gwcomm.oauth2;

import de.meldalio.smarthome.gwcomm.entities.OAuth2Token;

import io.reactivex.Maybe;

import java.util.Calendar;
import java.util.Map;

import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Auf Basis der übergebenen Credentials wird ein OAuth2-Token geladen.
 */
public class RetrieveOAuthToken {

    /**
     * Marker inside error_description; everything after it is parsed as the delay number.
     */
    private static final String DELAY_TIME_MAGIC = "Delay time [ms]: ";
    /**
     * Prefix of error_description that tells a temporary account lock apart from wrong credentials
     * under invalid_grant.
     */
    private static final String TARPIT_MAGIC = "Account locked temporarily.";

    private static final Logger LOGGER = LoggerFactory.getLogger(RetrieveOAuthToken.class);

    /**
     * Known error codes, matched against the upper-cased error field; any other value maps to
     * UNKNOWN_ERROR.
     */
    private enum OAuthError {
        INVALID_REQUEST, INVALID_CLIENT, INVALID_GRANT, UNAUTHORIZED_CLIENT, UNSUPPORTED_GRANT_TYPE, INVALID_SCOPE, UNKNOWN_ERROR
    }

    private final RemoteCaller remoteCaller;

    public RetrieveOAuthToken(RemoteCaller remoteCaller) {
        this.remoteCaller = remoteCaller;
    }

    /**
     * @param jsonOAuthTokenOrError Ergebnis. Entweder ist das token da, dann wird der ErrorString nicht angefasst,
     *                              oder das token nicht da, dann ist der ErrorString da.
     * @return Wert hinter DELAY_TIME_MAGIC in der Fehlerbeschreibung, sonst 0
     */
    private int extractDelaySeconds(JsonOAuthTokenOrError jsonOAuthTokenOrError) {
        // The rest of the description after the marker is parsed whole. For example, "... Delay
        // time [ms]: 3000" gives 3000, and the number is passed to the callbacks unchanged.
        // Trailing text after the digits throws NumberFormatException, which ends the token Maybe
        // with an error.
        if (JsonOAuthTokenOrError.getErrorDescription(jsonOAuthTokenOrError) == null) {
            return 0;
        }
        int delayStart = JsonOAuthTokenOrError.getErrorDescription(jsonOAuthTokenOrError).indexOf(DELAY_TIME_MAGIC);
        if (-1 == delayStart) {
            return 0;
        }
        String delayMillisString = JsonOAuthTokenOrError.getErrorDescription(jsonOAuthTokenOrError).substring(delayStart + DELAY_TIME_MAGIC.length());
        return Integer.parseInt(delayMillisString);
    }

    public Maybe<OAuth2Token> retrieveToken(String url, String basicUserNamePassword, Map<String, String> form, Callback callback) {
        return remoteCaller.formRequest(url, basicUserNamePassword, form, new RemoteCaller.ErrorCallback() {
            @Override
            public boolean exceptionRetry(int retries, Throwable t) {
                return callback.shouldRetry(retries, t);
            }

            @Override
            public boolean useFailure(Response response) {
                // Always true, so error replies, which arrive with a non-success status, still
                // reach the parser and the error routing below.
                return true;
            }
        }, JsonOAuthTokenOrError.class)
                .filter(jsonOAuthTokenOrError -> {
                    // A reply without an error field continues to the token mapping.
                    if (JsonOAuthTokenOrError.getError(jsonOAuthTokenOrError) == null) {
                        LOGGER.debug("no error");
                        return true;
                    }
                    int delay = extractDelaySeconds(jsonOAuthTokenOrError);
                    // The error is matched case-insensitively against OAuthError; an unknown value
                    // is treated as UNKNOWN_ERROR.
                    OAuthError error;
                    try {
                        error = OAuthError.valueOf(JsonOAuthTokenOrError.getError(jsonOAuthTokenOrError).toUpperCase(java.util.Locale.ROOT));
                    } catch (IllegalArgumentException e) {
                        error = OAuthError.UNKNOWN_ERROR;
                    }
                    LOGGER.info("Got error {} {} delay {}", error, JsonOAuthTokenOrError.getErrorDescription(jsonOAuthTokenOrError), delay);
                    // invalid_grant whose description starts with the lock prefix goes to delayed;
                    // any other invalid_grant goes to invalidCredentials; every other code goes to
                    // generalError with the raw strings.
                    if (OAuthError.INVALID_GRANT == error) {
                        if (JsonOAuthTokenOrError.getErrorDescription(jsonOAuthTokenOrError) != null &&
                                JsonOAuthTokenOrError.getErrorDescription(jsonOAuthTokenOrError).startsWith(TARPIT_MAGIC)) {
                            callback.delayed(delay);
                        } else {
                            callback.invalidCredentials(delay);
                        }
                    } else {
                        callback.generalError(JsonOAuthTokenOrError.getError(jsonOAuthTokenOrError), JsonOAuthTokenOrError.getErrorDescription(jsonOAuthTokenOrError), delay);
                    }
                    // Dropping the reply empties the Maybe, so subscribers learn why only through
                    // the callback.
                    return false;
                })
                .map(jsonOAuthTokenOrError -> {
                    // Expiry comes from the device clock at parse time: expires_in 3600 received
                    // at 12:00:00 gives 13:00:00, and a missing expires_in stays 0, giving an
                    // expiry of now.
                    Calendar now = Calendar.getInstance();
                    now.add(Calendar.SECOND, JsonOAuthTokenOrError.getExpiresIn(jsonOAuthTokenOrError));
                    return new OAuth2Token(JsonOAuthTokenOrError.getAccessToken(jsonOAuthTokenOrError),
                            JsonOAuthTokenOrError.getRefreshToken(jsonOAuthTokenOrError),
                            now.getTime());
                });
    }

    /**
     * Receives the outcome of an error reply through one report method, and decides retries of
     * thrown request failures.
     */
    public interface Callback {
        void invalidCredentials(int delaySeconds);

        void delayed(int delaySeconds);

        boolean shouldRetry(int retries, Throwable throwable);

        void generalError(String error, String errorDescription, int delaySeconds);
    }

    /**
     * Antwort des Token-Endpunkts: entweder sind die Token-Felder gesetzt oder error und error_description.
     */
    private static final class JsonOAuthTokenOrError {
        /**
         * Field names match the JSON keys of the token endpoint, so Gson fills them without any
         * naming mapping.
         */
        private String access_token;
        private String token_type;
        private String scope;
        private int expires_in;
        private String refresh_token;

        private String error;
        private String error_description;

        static String getAccessToken(JsonOAuthTokenOrError a) {
            return a.access_token;
        }

        static String getError(JsonOAuthTokenOrError a) {
            return a.error;
        }

        static String getErrorDescription(JsonOAuthTokenOrError a) {
            return a.error_description;
        }

        static int getExpiresIn(JsonOAuthTokenOrError a) {
            return a.expires_in;
        }

        static String getRefreshToken(JsonOAuthTokenOrError a) {
            return a.refresh_token;
        }
    }
}
