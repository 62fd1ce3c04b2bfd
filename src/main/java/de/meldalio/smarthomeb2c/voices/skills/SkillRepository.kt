package de.meldalio.smarthomeb2c.voices.skills

import app.di.factories2.SmartHomeTokenManager
import de.meldalio.smarthome.gwcomm.entities.OAuth2Token
import de.meldalio.smarthomeb2c.voices.api.DeleteSkillTokenUsecase
import de.meldalio.smarthomeb2c.voices.api.SetSmartHomeSkillTokenUsecase
import de.meldalio.smarthomeb2c.voices.api.SyncDevicesUsecase

/**
 * The user's smart-home voice skill: each call runs with a current voice token from the token
 * manager, which refreshes it once when the skill registry rejects it.
 */
class SkillRepository(
    private val syncDevicesUsecase: SyncDevicesUsecase,
    private val setSmartHomeSkillTokenUsecase: SetSmartHomeSkillTokenUsecase,
    private val deleteSkillTokenUsecase: DeleteSkillTokenUsecase,
    private val tokenManager: SmartHomeTokenManager
) {

    suspend fun setSmartHomeToken(token: OAuth2Token) {
        tokenManager.executeAuthenticated { voiceToken -> setSmartHomeSkillTokenUsecase(voiceToken, token) }
    }

    suspend fun deleteSmartHomeToken() {
        tokenManager.executeAuthenticated { voiceToken -> deleteSkillTokenUsecase(voiceToken) }
    }

    suspend fun syncDevices() {
        tokenManager.executeAuthenticated { voiceToken -> syncDevicesUsecase(voiceToken) }
    }
}
