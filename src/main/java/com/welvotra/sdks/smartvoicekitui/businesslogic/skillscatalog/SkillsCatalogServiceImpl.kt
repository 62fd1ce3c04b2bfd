/*
 * Fetches the skills catalog from a client built from the base URL and turns the received DTO into
 * a SkillsCatalog model within the same Single.
 */
package com.welvotra.sdks.smartvoicekitui.businesslogic.skillscatalog

import android.content.Context
import com.welvotra.sdks.smartvoicekitcommons.data.dto.skills.SkillsCatalogDTO
import com.welvotra.sdks.smartvoicekitcommons.data.model.skills.SkillsCatalog
import io.reactivex.Single
import io.reactivex.functions.Function
import skillsapi.SkillsCatalogClient

internal class SkillsCatalogServiceImpl(baseUrl: String, context: Context) : SkillsCatalogService {
    /**
     * The client is built on first use, so constructing the service creates none. Kotlin's default
     * lazy also builds it only once across threads.
     */
    private val client = lazy { SkillsCatalogClient.create(baseUrl) }

    override fun getSkillsCatalog(acceptLanguage: String): Single<SkillsCatalog> =
        getClient()
            .getSkillsCatalog(acceptLanguage)
            .map(SkillsCatalogMapper.instance)

    private fun getClient() = client.value

    private class SkillsCatalogMapper : Function<SkillsCatalogDTO, SkillsCatalog> {
        companion object {
            /**
             * One stateless mapper is shared by every call instead of being allocated per request.
             */
            val instance = SkillsCatalogMapper()
        }

        override fun apply(it: SkillsCatalogDTO): SkillsCatalog =
            SkillsCatalog(it)
    }
}
