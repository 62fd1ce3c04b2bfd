/*
 * Keeps one AuthState in memory, loaded from secure storage when the store is created. It writes
 * the state back only when its serialized JSON differs from the last stored string.
 */
package app.di.factories2

import de.meldalio.smarthomeb2c.secure.keystore.storage.SecureKeyValueStorage
import net.openid.appauth.AuthState

class AuthStateStore(
    private val secureStorage: SecureKeyValueStorage
) {

    /**
     * Holds the last JSON read or written, so unchanged state is never rewritten.
     */
    private var cachedToken: String?

    private var authState: AuthState

    init {
        val token = secureStorage.getString2("voices_token_state",null)
        cachedToken = token

        // With no stored token, a fresh empty AuthState is used.
        val stateEntry = if (null != token) AuthState.jsonDeserialize(token) else null
        authState = stateEntry ?: AuthState()
    }

    fun getAuthState() : AuthState {
        return authState
    }

    fun clearState(){
        // Replaces the state with a fresh one and persists it, overwriting the stored JSON.
        authState = AuthState()
        saveState()
    }

    @Synchronized
    fun saveState() {
        val newState = getAuthState().jsonSerializeString()
        if(newState != cachedToken){
            cachedToken = newState
            secureStorage.putString2("voices_token_state", newState)
        }
    }
}
