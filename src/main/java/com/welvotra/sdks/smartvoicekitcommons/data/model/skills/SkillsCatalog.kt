/*
 * Wraps the skill catalog, converting each DTO entry into a SkillCatalogItem.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model.skills

import com.welvotra.sdks.smartvoicekitcommons.data.dto.skills.SkillsCatalogDTO

data class SkillsCatalog(
  val skillCatalog: List<SkillCatalogItem>? = listOf()
) {
  /**
   * A null DTO or null list yields an empty list, never null.
   */
  constructor(dto: SkillsCatalogDTO?) : this(
    skillCatalog = dto?.skillCatalog?.map { SkillCatalogItem(it) }.orEmpty()
  )
}
