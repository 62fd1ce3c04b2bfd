/*
 * Describes a skill with its id, result type, data and a local flag that defaults to false.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto.history

data class SkillDTO(
    val data: SkillDataDTO? = null,
    val id: String? = null,
    val local: Boolean = false,
    val resultType: String? = null
)
