package de.meldalio.smarthomeb2c.voices.api

import de.meldalio.smarthome.gwcomm.entities.OAuth2Token
import io.reactivex.Completable
import setup.TenantRepository

/** Hands the smart-home skill the app's back-end token, so the voice assistant can reach the home. */
class SetSmartHomeSkillTokenUsecase(
    skillApiServiceProvider: SkillApiServiceProvider,
    private val tenantRepository: TenantRepository
) {
    private val api = SkillRegistryApi.create(skillApiServiceProvider, tenantRepository)

    operator fun invoke(svkToken: String, token: OAuth2Token): Completable =
        api.setToken(
            "Bearer $svkToken", tenantRepository.getAppKey(),
            SkillRegistryApi.SkillTokenDTO(token.accessToken, token.refreshToken, token.expiresAt?.time)
        )
}
