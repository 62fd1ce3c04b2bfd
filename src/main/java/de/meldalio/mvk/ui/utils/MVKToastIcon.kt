package de.meldalio.mvk.ui.utils

import android.content.Context
import android.graphics.drawable.Drawable
import de.meldalio.mvk.ui.DrawableIds
import drawables.loadDrawable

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
            // ERROR shares the alert icon and FEEDBACK the confirmation icon; only NO_WIFI has its
            // own.
            return when (icon) {
                CONFIRMATION -> loadDrawable(context, DrawableIds.iconConfirmation)
                ALERT -> loadDrawable(context, DrawableIds.iconAlert)
                ERROR -> loadDrawable(context, DrawableIds.iconAlert)
                FEEDBACK -> loadDrawable(context, DrawableIds.iconConfirmation)
                NO_WIFI -> loadDrawable(context, DrawableIds.iconNoWifi)
            }
        }
    }
}
