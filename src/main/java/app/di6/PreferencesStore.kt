package app.di6

import app.analytics3.ClientSession
import app.core.LoggedInStore
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider

/**
 * Holds the Adjust session, the preferences and the logged-in store for [PushMessageHandler]; the
 * graph builds it through PreferencesStoreFactory.
 */
class PreferencesStore(
    private val session: ClientSession,
    private val preferencesProvider: PreferencesProvider,
    private val loggedInStore: LoggedInStore
)
