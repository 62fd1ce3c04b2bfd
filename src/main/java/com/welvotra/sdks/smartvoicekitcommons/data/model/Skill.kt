/*
 * Converts a history SkillDTO into a skill model.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model

import com.welvotra.sdks.smartvoicekitcommons.data.dto.history.SkillDTO

data class Skill(
    val data: SkillData? = null,
    val id: String? = null,
    val local: Boolean? = false,
    val resultType: String? = null
) {
    /**
     * A null DTO still yields non-null data, while local becomes null instead of the false
     * default.
     */
    constructor(skillDTO: SkillDTO?) : this(
        SkillData(skillDTO?.data),
        skillDTO?.id,
        skillDTO?.local,
        skillDTO?.resultType
    )
}
