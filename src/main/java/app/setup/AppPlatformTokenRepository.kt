package app.setup

import de.meldalio.mvk.core.source.local.model.AuthorizationError
import de.meldalio.mvk.core.source.local.model.MVKPlatformTokenConfiguration
import de.meldalio.mvk.core.source.local.repository.authentication.MVKPlatformTokenRepository
import events.EventBus
import events.LogoutEvent

class AppPlatformTokenRepository : MVKPlatformTokenRepository() {

    /**
     * Fixed configuration; each call builds a new instance with the same values.
     */
    override fun getConfiguration(): MVKPlatformTokenConfiguration {
        return MVKPlatformTokenConfiguration(
                "YOUR_CLIENT_ID",
                "",
                "ExampleClient",
                "smarthomevoice://login")
    }

    /**
     * Every authorization error, whatever its kind, is answered by posting a LogoutEvent.
     */
    override fun onAuthorizationError(authorizationError: AuthorizationError) {
        EventBus.post(LogoutEvent(true))
    }
}
