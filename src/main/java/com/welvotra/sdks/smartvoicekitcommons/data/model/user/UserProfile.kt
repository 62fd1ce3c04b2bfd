package com.welvotra.sdks.smartvoicekitcommons.data.model.user

import com.welvotra.sdks.smartvoicekitcommons.data.dto.user.UserProfileDTO
import java.util.Locale

/**
 * @property name               the user name.
 * @property isDefaultProfile   the profile represents the default profile
 * @property locale             the user language.
 * @property id                 the user profile id.
 */
class UserProfile(
    val name: String? = null,
    val isDefaultProfile: Boolean = false,
    val locale: String = Locale.FRANCE.language,
    val id: String? = null
) {
    /**
     * Constructor.
     *
     * @param userProfileDTO user profile DTO
     */
    constructor(userProfileDTO: UserProfileDTO) : this(
        userProfileDTO.name,
        userProfileDTO.isDefaultProfile,
        userProfileDTO.locale ?: Locale.FRANCE.language,
        userProfileDTO.id
    )
}
