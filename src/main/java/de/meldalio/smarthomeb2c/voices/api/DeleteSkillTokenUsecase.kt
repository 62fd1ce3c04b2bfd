package de.meldalio.smarthomeb2c.voices.api

import io.reactivex.Completable
import setup.TenantRepository

/** Takes the app's back-end token away from the smart-home skill (on logout). */
class DeleteSkillTokenUsecase(
    skillApiServiceProvider: SkillApiServiceProvider,
    private val tenantRepository: TenantRepository
) {
    private val api = SkillRegistryApi.create(skillApiServiceProvider, tenantRepository)

    operator fun invoke(svkToken: String): Completable =
        api.deleteToken("Bearer $svkToken", tenantRepository.getAppKey())
}
