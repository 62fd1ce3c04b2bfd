/*
 * Logs the user out. First, on the IO dispatcher, it deletes the smart home token and clears the
 * stored CVI token. Then, on the main thread, it clears preferences and the session and calls the
 * listener. Any deletion failure is rethrown only after that.
 */
package de.meldalio.smarthomeb2c.voices.authentication

import de.meldalio.smarthomeb2c.voices.skills.SkillRepository
import svk.CviTokenHandler
import preferences.PreferencesStore
import session.SessionCleaner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LogoutUseCase(
    private val skillRepository: SkillRepository,
    private val cviTokenHandler: CviTokenHandler
) {
    /**
     * The listener is called even when invoke then throws, so callers must not treat an exception
     * as a logout that did not happen.
     */
    suspend operator fun invoke(
        onCompletionListener: (() -> Unit)?
    ) {
        withContext(Dispatchers.IO) {
            // Local cleanup runs even if deleting the token failed; the failure is rethrown afterwards.
            var deleteTokenThrowable: Throwable? = null
            try {
                skillRepository.deleteSmartHomeToken()
            } catch (e: Throwable) {
                deleteTokenThrowable = e
            } finally {
                // Runs in finally, so the stored token is cleared whether or not the deletion
                // succeeded.
                cviTokenHandler.clearToken()
            }

            withContext(Dispatchers.Main) {
                PreferencesStore.clear()
                SessionCleaner.instance.clean()
                onCompletionListener?.invoke()
            }

            deleteTokenThrowable?.run { throw this }
        }
    }
}
