/*
 * Wraps a SkillUseKit converted from a history SkillDataDTO.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model

import com.welvotra.sdks.smartvoicekitcommons.data.dto.history.SkillDataDTO

data class SkillData(
    val useKit: SkillUseKit? = null
) {
    /**
     * useKit is always non-null, even for null input.
     */
    constructor(skillDataDTO: SkillDataDTO?) : this(
        SkillUseKit(skillDataDTO?.useKit)
    )
}
