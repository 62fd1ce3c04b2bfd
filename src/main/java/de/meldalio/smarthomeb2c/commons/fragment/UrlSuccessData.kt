/*
 * Carries a URL result with its success state, and the error title and body resources default to
 * 0.
 */
package de.meldalio.smarthomeb2c.commons.fragment

import androidx.annotation.StringRes

data class UrlSuccessData(
    val success: Boolean,
    val url: String,
    @StringRes val errorMessageTitleRes: Int = 0,
    @StringRes val errorMessageBodyRes: Int = 0
)
