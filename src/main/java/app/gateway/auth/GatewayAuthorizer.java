/*
 * Contract for gateway login, box status and user authorization checks; only login reports
 * failures through a callback.
 */
package app.gateway.auth;

import de.meldalio.smarthome.android.event.error.base.BaseErrorEvent;

public interface GatewayAuthorizer {

    void authorize(String username, String password, AuthorizeCallback callback);

    void checkBoxConnection();

    void checkUserAuthorization();

    interface AuthorizeCallback {

        void onError(BaseErrorEvent errorEvent);

    }
}
