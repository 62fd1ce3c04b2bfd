/*
 * Deletes the smart-home token off the main thread, then clears the session on the main thread.
 */
package app.di.factories2

import de.meldalio.smarthomeb2c.voices.skills.SkillRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SkillTokenRemover(
	private val skillRepository: SkillRepository
) {
	suspend fun deleteTokens(callback: (() -> Unit)?) {
		withContext(Dispatchers.IO) {
			try{
				skillRepository.deleteSmartHomeToken()
			}finally {
				withContext(Dispatchers.Main) {
					ClearCacheCoroutine(callback).run()
				}
			}
		}
	}
}
