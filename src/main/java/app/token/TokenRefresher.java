/*
 * Refreshes the HiDrive token of the account stored under "tbs_for_hidrive" when the retry
 * interceptor asks for it. refresh first checks isRefreshDue, then reads the account again. If the
 * account exists, its refresh token goes to the authentication client. An AuthenticationException
 * is reported through SentryHelper and logged but not rethrown, so the caller carries on either
 * way. Expiry is checked against the current wall-clock time in milliseconds.
 */
package app.token;

import de.meldalio.smarthomeb2c.cloud.authentication.core.client.exception.AuthenticationException;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import app.cloud.hidrive.HiDriveRetryInterceptor;
import authentication.RestAuthenticationClient;
import logging.LogHelper;
import accounts.Account;
import accounts.AccountStore;
import accounts.AuthConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TokenRefresher implements HiDriveRetryInterceptor.TokenRefresher {

    private static final Logger log = LoggerFactory.getLogger(TokenRefresher.class);
    private static final Logger debugLog = LogHelper.getLogger(TokenRefresher.class);

    private final RestAuthenticationClient authenticator;
    private final SentryHelper errorReporter;
    private final DateTimeUtils timeFormatter;
    private final AuthConfig tokenStore;

    public TokenRefresher(AuthConfig authConfig, RestAuthenticationClient authenticator, Utils utils) {
        this.tokenStore = authConfig;
        this.authenticator = authenticator;
        this.errorReporter = utils.getSentryHelper();
        this.timeFormatter = utils.getDateTimeUtils();
    }

    @Override
    public void refresh() {
        refreshToken();
    }

    private void refreshToken() {
        if (isRefreshDue()) {
            Account hidriveAccount = getStoredCredentials();
            // The account is read again after the due check, and a null account here means no
            // request is sent.
            if (hidriveAccount != null) {
                try {
                    authenticator.refreshHiDriveToken(
                            hidriveAccount.getRefreshToken());
                } catch (AuthenticationException e) {
                    // The failure ends here: the refresh is skipped without throwing, and the
                    // stored account stays as it was.
                    errorReporter.captureExceptionWithMessage(e, "error by refreshing token");
                    log.error("error by refreshing token");
                }
            }
        }
    }

    /**
     * Returns true, meaning a refresh is due, once the token has expired, and also when
     * credentials are incomplete.
     */
    private boolean isRefreshDue() {
        Account storedCredentials = getStoredCredentials();
        boolean credentialsPresent = hasCredentials(storedCredentials);
        // without complete credentials a refresh attempt is still made
        boolean isValid = true;
        if (credentialsPresent) {
            long current = System.currentTimeMillis();
            long expires = storedCredentials.getExpiresAt();
            // The token counts as expired at its exact expiry instant; for example, current 1000
            // and expires 1000 give isValid false, so a refresh is due.
            isValid = current < expires;
            debugLog.debug("RefreshCondition: credentials are valid and token is {} actual={} expires={}",
                    isValid ? "still valid." : "expired.", timeFormatter.formatDateTime(current),
                    timeFormatter.formatDateTime(expires));
        } else {
            log.debug("RefreshCondition: missing credentials");
        }
        // Returns false only when credentials are complete and current is still before expires.
        return !credentialsPresent || !isValid;
    }

    private boolean hasCredentials(Account account) {
        // Both tokens need only be non-null, so empty strings count as present.
        return ((account != null) && (account.getAccessToken() != null) && (account.getRefreshToken() != null));
    }

    private Account getStoredCredentials() {
        AccountStore accountStore = tokenStore.getAccountStore();
        return accountStore.getAccount("tbs_for_hidrive");
    }
}
