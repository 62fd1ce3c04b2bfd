/*
 * Wraps a skill's use-kit payload, converted from the remote DTO.
 */
package de.meldalio.mvk.core.source.local.model.conversation

import de.meldalio.mvk.core.source.remote.model.response.conversation.SkillDataDTO

data class SkillData(
    val useKit: SkillUseKit? = null
) {
    /**
     * useKit is never null on this path; a null DTO yields an all-null SkillUseKit.
     */
    constructor(skillDataDTO: SkillDataDTO?) : this(
        SkillUseKit(skillDataDTO?.useKit)
    )
}
