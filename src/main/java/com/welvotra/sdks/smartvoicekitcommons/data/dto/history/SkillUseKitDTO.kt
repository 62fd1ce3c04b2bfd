/*
 * Names a kit to use; Gson maps kit_name to kitName, and action and parameters can be reassigned.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto.history

import com.google.gson.annotations.SerializedName

data class SkillUseKitDTO(
    @SerializedName("kit_name") val kitName: String? = null,
    var action: String? = null,
    var parameters: UseKitParametersDTO? = null
)
