/*
 * Names a kit, an action and its parameters, mapped from the remote DTO; action and parameters can
 * be reassigned.
 */
package de.meldalio.mvk.core.source.local.model.conversation

import de.meldalio.mvk.core.source.remote.model.response.conversation.SkillUseKitDTO

data class SkillUseKit(
    val kitName: String? = null,
    var action: String? = null,
    var parameters: UseKitParameters? = null
) {
    /**
     * Parameters are always constructed, so even a null DTO gives a non-null parameters object.
     */
    constructor(skillUseKitDTO: SkillUseKitDTO?) : this(
        skillUseKitDTO?.kitName,
        skillUseKitDTO?.action,
        UseKitParameters(skillUseKitDTO?.parameters)
    )
}
