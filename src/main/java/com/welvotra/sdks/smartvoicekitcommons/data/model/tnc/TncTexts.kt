/*
 * Holds one display name and text pair, copied from its DTO; a null DTO gives nulls.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model.tnc

import com.welvotra.sdks.smartvoicekitcommons.data.dto.tnc.TncTextsDTO

data class TncTexts(
  val displayName: String? = null,
  val text: String? = null
) {
  constructor(dto: TncTextsDTO?) : this(
    displayName = dto?.displayName,
    text = dto?.text
  )
}
