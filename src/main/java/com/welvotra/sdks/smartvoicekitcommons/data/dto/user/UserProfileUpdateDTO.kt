/*
 * Carries the locale and display name sent when changing a user profile.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto.user

data class UserProfileUpdateDTO(
    val locale: String?,
    var displayName: String?
)
