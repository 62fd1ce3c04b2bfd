package de.meldalio.smarthomeb2c.voices.api

import io.reactivex.Completable
import setup.TenantRepository

/** Asks the smart-home skill to read the home's devices again. */
class SyncDevicesUsecase(
    skillApiServiceProvider: SkillApiServiceProvider,
    private val tenantRepository: TenantRepository
) {
    private val api = SkillRegistryApi.create(skillApiServiceProvider, tenantRepository)

    operator fun invoke(svkToken: String): Completable =
        api.syncDevices("Bearer $svkToken", tenantRepository.getAppKey())
}
