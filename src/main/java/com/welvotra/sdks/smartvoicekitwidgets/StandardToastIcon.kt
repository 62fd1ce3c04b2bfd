/*
 * Maps a toast kind to its drawable for the active skin and loads that drawable through the given
 * context. The skin is read from the SdkConfig singleton on every call, so the same kind can give
 * a different icon once the skin changes.
 */
package com.welvotra.sdks.smartvoicekitwidgets

import android.content.Context
import android.graphics.drawable.Drawable
import com.welvotra.sdks.smartvoicekitcommons.SdkConfig
import com.welvotra.sdks.smartvoicekitcommons.enums.Skin
import extensions.resolveDrawable

internal enum class StandardToastIcon {
    CONFIRMATION, ALERT, ERROR, FEEDBACK, NO_WIFI;

    companion object {
        fun resolveDrawable(icon: StandardToastIcon, context: Context): Drawable? {
            val skin = SdkConfig.getInstance().skin
            // Example: ERROR under MAGENTA gives ic_toast_negative, the same icon as ALERT. Each
            // inner when is an expression with no else branch, so adding a Skin value stops
            // compilation until every kind names an icon for it.
            val id = when (icon) {
                CONFIRMATION -> when (skin) {
                    Skin.ORANGE -> R.drawable.ic_toast_confirmation
                    Skin.MAGENTA -> R.drawable.ic_toast_positive
                    Skin.MAGENTATV -> R.drawable.ic_toast_positive
                }
                ALERT -> when (skin) {
                    Skin.ORANGE -> R.drawable.ic_toast_alert
                    Skin.MAGENTA -> R.drawable.ic_toast_negative
                    Skin.MAGENTATV -> R.drawable.ic_toast_negative
                }
                ERROR -> when (skin) {
                    Skin.ORANGE -> R.drawable.ic_toast_alert
                    Skin.MAGENTA -> R.drawable.ic_toast_negative
                    Skin.MAGENTATV -> R.drawable.ic_toast_negative
                }
                FEEDBACK -> when (skin) {
                    Skin.ORANGE -> R.drawable.ic_toast_feedback
                    Skin.MAGENTA -> R.drawable.ic_toast_positive
                    Skin.MAGENTATV -> R.drawable.ic_toast_positive
                }
                // NO_WIFI is the only kind that uses the same drawable for every skin.
                NO_WIFI -> when (skin) {
                    Skin.ORANGE -> R.drawable.ic_toast_no_wifi
                    Skin.MAGENTA -> R.drawable.ic_toast_no_wifi
                    Skin.MAGENTATV -> R.drawable.ic_toast_no_wifi
                }
            }

            // The nullable result comes from the resolveDrawable extension, so callers must handle
            // a null drawable.
            return context.resolveDrawable(id)
        }
    }

}
