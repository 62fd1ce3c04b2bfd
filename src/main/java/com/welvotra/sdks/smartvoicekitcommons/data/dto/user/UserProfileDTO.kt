/*
 * Gson-mapped user profile, where JSON key defaultProfile fills isDefaultProfile and every field
 * has a default.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto.user

import com.google.gson.annotations.SerializedName

class UserProfileDTO(
    val name: String? = null,
    @SerializedName("defaultProfile") val isDefaultProfile: Boolean = false,
    val locale: String? = null,
    val id: String? = null
)
