/*
 * Converts a history SkillUseKitDTO into a kit name, a mutable action and mutable parameters.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model

import com.welvotra.sdks.smartvoicekitcommons.data.dto.history.SkillUseKitDTO

data class SkillUseKit(
    val kitName: String? = null,
    var action: String? = null,
    var parameters: UseKitParameters? = null
) {
    /**
     * parameters is always constructed, even from a null DTO.
     */
    constructor(skillUseKitDTO: SkillUseKitDTO?) : this(
        skillUseKitDTO?.kitName,
        skillUseKitDTO?.action,
        UseKitParameters(skillUseKitDTO?.parameters)
    )
}
