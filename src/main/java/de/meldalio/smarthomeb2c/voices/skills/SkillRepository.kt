package de.meldalio.smarthomeb2c.voices.skills

import app.di.factories2.SmartHomeTokenManager
import de.meldalio.smarthome.gwcomm.entities.OAuth2Token
import de.meldalio.smarthomeb2c.voices.api.DeleteSkillTokenUsecase
import de.meldalio.smarthomeb2c.voices.api.SetSmartHomeSkillTokenUsecase
import de.meldalio.smarthomeb2c.voices.api.SyncDevicesUsecase

/**
 * The voice assistant's smart-home skill: each call runs with the voice token of
 * [tokenManager], which retries once with a fresh token on 401/403.
 */
class SkillRepository(
    private val syncDevicesUsecase: SyncDevicesUsecase,
    private val setSmartHomeSkillTokenUsecase: SetSmartHomeSkillTokenUsecase,
    private val deleteSkillTokenUsecase: DeleteSkillTokenUsecase,
    private val tokenManager: SmartHomeTokenManager
) {
    suspend fun setSmartHomeToken(token: OAuth2Token) =
        tokenManager.executeAuthenticated { setSmartHomeSkillTokenUsecase(it, token) }

    suspend fun syncDevices() =
        tokenManager.executeAuthenticated { syncDevicesUsecase(it) }

    suspend fun deleteSmartHomeToken() =
        tokenManager.executeAuthenticated { deleteSkillTokenUsecase(it) }
}
