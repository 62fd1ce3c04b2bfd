/*
 * Holds a conversation skill built from its remote DTO, which also converts the nested skill data.
 */
package de.meldalio.mvk.core.source.local.model.conversation

import de.meldalio.mvk.core.source.remote.model.response.conversation.SkillDTO

data class Skill(
    val data: SkillData? = null,
    val id: String? = null,
    val local: Boolean? = false,
    val resultType: String? = null
) {
    /**
     * Always wraps data in a SkillData, even for a null DTO; local may then be null rather than
     * false.
     */
    constructor(skillDTO: SkillDTO?) : this(
        SkillData(skillDTO?.data),
        skillDTO?.id,
        skillDTO?.local,
        skillDTO?.resultType
    )
}
