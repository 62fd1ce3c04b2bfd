/*
 * Holds one example phrase of a skill category as nullable fields, copied from its DTO.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model.skills

import com.welvotra.sdks.smartvoicekitcommons.data.dto.skills.ExamplePhrasesV2CategoryItemDTO

data class ExamplePhrasesV2CategoryItem(
  val text: String? = null,
  val iconUrl: String? = null,
  val type: String? = null,
  val direction: String? = null
) {
  /**
   * A null DTO gives an item with every field null.
   */
  constructor(dto: ExamplePhrasesV2CategoryItemDTO?) : this(
    text = dto?.text,
    iconUrl = dto?.iconUrl,
    type = dto?.type,
    direction = dto?.direction
  )
}
