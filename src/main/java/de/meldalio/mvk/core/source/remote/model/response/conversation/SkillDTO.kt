/*
 * Describes a skill; every field has a default, with local set to false.
 */
package de.meldalio.mvk.core.source.remote.model.response.conversation

data class SkillDTO(
    val data: SkillDataDTO? = null,
    val id: String? = null,
    val local: Boolean = false,
    val resultType: String? = null,
)
