/*
 * Models one terms-and-conditions agreement and whether the user accepted it. It can be built from
 * either of two DTO types with matching fields. Both constructors copy the fields directly and
 * turn each text entry into TncTexts. Name and description are then read from the first text
 * entry.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model.tnc

import com.welvotra.sdks.smartvoicekitcommons.data.dto.tnc.GetAgreementsListItemDTO

data class UserAgreementListItem(
  var tncId: String? = null,
  var tncTexts: List<TncTexts>? = null,
  var userAgreement: Boolean? = null,
  val lastChanged: String? = null,
  val defaultAgreement: Boolean? = null
) {
  /**
   * Null when tncTexts is null or empty; any later entries are ignored.
   */
  val tncName: String? get() = tncTexts?.firstOrNull()?.displayName
  /**
   * Uses the same first-entry rule as tncName, but reads the text.
   */
  val tncDescription: String? get() = tncTexts?.firstOrNull()?.text

  /**
   * The DTO must be non-null, and a null tncTexts list stays null rather than becoming empty.
   */
  constructor(getAgreementsListItemDTO: GetAgreementsListItemDTO) : this(
    tncId = getAgreementsListItemDTO.tncId,
    tncTexts = getAgreementsListItemDTO.tncTexts?.map { TncTexts(it) },
    userAgreement = getAgreementsListItemDTO.userAgreement,
    lastChanged = getAgreementsListItemDTO.lastChanged,
    defaultAgreement = getAgreementsListItemDTO.defaultAgreement
  )

  /** The same agreement as the voice kit's API service delivers it. */
  constructor(dto: de.meldalio.mvk.core.source.remote.model.response.tnc.GetAgreementsListItemDTO) : this(
    tncId = dto.tncId,
    tncTexts = dto.tncTexts?.map { TncTexts(it.displayName, it.text) },
    userAgreement = dto.userAgreement,
    lastChanged = dto.lastChanged,
    defaultAgreement = dto.defaultAgreement
  )
}
