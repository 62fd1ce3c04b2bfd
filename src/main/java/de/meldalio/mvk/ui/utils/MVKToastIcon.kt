/*
 * Enumerates the kinds of toast icon and maps each kind to a drawable resource, with some kinds
 * sharing a drawable.
 */
package de.meldalio.mvk.ui.utils

import android.content.Context
import android.graphics.drawable.Drawable
import de.meldalio.mvk.ui.DrawableIds
import androidx.core.content.ContextCompat

enum class MVKToastIcon {
    CONFIRMATION,
    ALERT,
    ERROR,
    FEEDBACK,
    NO_WIFI;

    companion object {

        /**
         * Returns the drawable shown for the given toast icon
         */
        fun drawableFor(icon: MVKToastIcon, context: Context): Drawable? {
            // The when covers every constant, so adding a constant will not compile until it gets
            // a branch.
            return when (icon) {
                CONFIRMATION -> ContextCompat.getDrawable(context, DrawableIds.iconConfirmation)
                ALERT -> ContextCompat.getDrawable(context, DrawableIds.iconAlert)
                // ERROR reuses the alert drawable, and FEEDBACK below reuses the confirmation one,
                // so each pair looks the same.
                ERROR -> ContextCompat.getDrawable(context, DrawableIds.iconAlert)
                FEEDBACK -> ContextCompat.getDrawable(context, DrawableIds.iconConfirmation)
                NO_WIFI -> ContextCompat.getDrawable(context, DrawableIds.iconNoWifi)
            }
        }
    }
}
