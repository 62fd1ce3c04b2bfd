/*
 * Maps a skill catalog DTO into the skill id plus two Content blocks.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model.skills

import com.welvotra.sdks.smartvoicekitcommons.data.dto.skills.SkillCatalogItemDTO

data class SkillCatalogItem(
  val skillId: String? = null,
  val tenantContent: Content? = null,
  val content: Content? = null
) {
  /**
   * Both Content fields get an object even when the DTO is null; only skillId stays null then.
   */
  constructor(dto: SkillCatalogItemDTO?) : this(
    skillId = dto?.skillId,
    tenantContent = Content(dto?.tenantContent),
    content = Content(dto?.content)
  )
}
