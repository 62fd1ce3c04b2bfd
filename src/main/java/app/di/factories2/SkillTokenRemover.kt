package app.di.factories2

import de.meldalio.smarthomeb2c.voices.skills.SkillRepository
import mj.Y_2
import mj.g_2

class SkillTokenRemover(
	private val skillRepository: SkillRepository
) {
	suspend fun deleteTokens(callback: (() -> Unit)?) {
		// The token is deleted first; clearing the cache still runs when the deletion throws.
		g_2.g(Y_2.b()) {
			try{
				skillRepository.deleteSmartHomeToken()
			}finally {
				g_2.g(Y_2.c()) {
					ClearCacheCoroutine(callback).run()
				}
			}
		}
	}
}
