/*
 * Retrofit interface that fetches the skills catalog, sending the caller's language in the
 * Accept-Language header of each request.
 */
package com.welvotra.sdks.smartvoicekitcore.api.skillscatalog

import com.welvotra.sdks.smartvoicekitcommons.data.dto.skills.SkillsCatalogDTO
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header

internal interface SkillsCatalogApi {
    @GET("cvi/skill-catalog/api/v1/skill")
    fun getSkillsCatalog(@Header("Accept-Language") acceptLanguage: String): Single<SkillsCatalogDTO>
}
