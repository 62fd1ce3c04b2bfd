/*
 * Asynchronous source of the installation id and its auth token, with an option to force a token
 * refresh.
 */
package app.installations;

import app.tasks.LocationTask;

import com.google.firebase.installations.InstallationTokenResult;

public interface InstallationIdProvider {
    LocationTask<String> getId();

    LocationTask<InstallationTokenResult> getAuthToken(boolean forceRefresh);
}
