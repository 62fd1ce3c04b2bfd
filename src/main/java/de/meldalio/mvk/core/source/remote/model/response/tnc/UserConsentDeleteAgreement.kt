/*
 * Holds a single nullable title, mapped by its property name.
 */
package de.meldalio.mvk.core.source.remote.model.response.tnc

import androidx.annotation.Keep

@Keep
data class UserConsentDeleteAgreement(
    var title: String? = null
)
