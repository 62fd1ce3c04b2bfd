/*
 * Retrofit GET of the skill catalog, with the language chosen through the Accept-Language header.
 */
package de.meldalio.mvk.core.source.remote.api

import AppContainer
import de.meldalio.mvk.core.source.remote.model.response.skills.SkillsCatalogDTO
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

interface SkillsCatalogApi {

    /**
     * acceptLanguage follows the defaulted url, so it must be passed by name to keep that default.
     */
    @GET
    fun getSkillsCatalog(
        @Url url: String = "${AppContainer.buildConfig.apiEndpoints().baseUrlWithoutEnvironment}/cvi/skill-catalog/api/v1/skill",
        @Header("Accept-Language") acceptLanguage: String,
    ): Single<SkillsCatalogDTO>
}
