/*
 * Gives the platform token repository a fixed client configuration and answers every authorization
 * error with a logout event on the shared EventBus.
 */
package app.setup

import de.meldalio.mvk.core.source.local.model.AuthorizationError
import de.meldalio.mvk.core.source.local.model.MVKPlatformTokenConfiguration
import auth.session.PlatformTokenRepository
import events.EventBus
import events.EventLogout

class AppPlatformTokenRepository : PlatformTokenRepository() {

    override fun getConfiguration(): MVKPlatformTokenConfiguration {
        // A new configuration is built on each call, and its values are positional, so their order
        // must match the MVKPlatformTokenConfiguration constructor.
        return MVKPlatformTokenConfiguration(
                "YOUR_CLIENT_ID",
                "",
                "ExampleClient",
                "smarthomevoice://login")
    }

    /**
     * Every authorization error, whatever its kind, is answered by posting an EventLogout.
     */
    override fun onAuthorizationError(authorizationError: AuthorizationError) {
        EventBus.post(EventLogout(true))
    }
}
