package com.welvotra.sdks.smartvoicekitui.businesslogic.skillscatalog

import com.welvotra.sdks.smartvoicekitcommons.data.model.skills.SkillsCatalog
import io.reactivex.Single

/** The catalog of voice skills, in the given language. */
interface SkillsCatalogService {
    fun getSkillsCatalog(acceptLanguage: String): Single<SkillsCatalog>
}
