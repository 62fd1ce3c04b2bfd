/*
 * Holds an optional locale and a mutable display name, built only inside its module.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model.user

data class UserProfileUpdate internal constructor(
    val locale: String?,
    var displayName: String?
)
