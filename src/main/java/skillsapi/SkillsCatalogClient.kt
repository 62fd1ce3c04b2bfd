/*
 * Wraps the Retrofit SkillsCatalogApi: create builds a Retrofit instance for the base url and the
 * api from it, and getSkillsCatalog passes the language straight through, returning the api's
 * Single unchanged.
 */
package skillsapi

import com.welvotra.sdks.smartvoicekitcommons.data.dto.skills.SkillsCatalogDTO
import com.welvotra.sdks.smartvoicekitcore.api.skillscatalog.SkillsCatalogApi
import com.welvotra.sdks.smartvoicekitcore.base.RestClientFactory
import io.reactivex.Single

/** Fetches the skill catalog in the given language (sent as Accept-Language). */
internal class SkillsCatalogClient private constructor(private val api: SkillsCatalogApi) {

    fun getSkillsCatalog(acceptLanguage: String): Single<SkillsCatalogDTO> =
        api.getSkillsCatalog(acceptLanguage)

    companion object {
        // Instances come only from here, since the constructor is private.
        fun create(baseUrl: String): SkillsCatalogClient =
            SkillsCatalogClient(RestClientFactory.createRetrofit(baseUrl).create(SkillsCatalogApi::class.java))
    }
}
