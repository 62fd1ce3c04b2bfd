/*
 * Models options menu entries as a closed set of four item kinds. Each kind carries an optional
 * display name, an optional icon, a sort position and a fixed numeric id. fromType builds an item
 * from an OptionalMenuItemType constant name, with its name and icon unset. The companion helpers
 * supply a localized name, an icon and a position for each kind.
 */
package de.meldalio.mvk.ui.model.context

import android.content.Context
import android.graphics.drawable.Drawable
import extensions.resolveDrawable
import com.welvotra.sdks.smartvoicekitwidgets.DrawableIds
import com.welvotra.sdks.smartvoicekitwidgets.StringResources

/**
 * Each subclass passes up its id, which is not in the data classes' own constructors, so it takes
 * no part in their equals and hashCode.
 */
sealed class OptionsMenuItem(
    open val niceName: String?,
    open var icon: Drawable?,
    open var position: Int,
    var id: Int
) {

    companion object {

        /**
         * valueOf is exact and case-sensitive: "SHARE" yields Share(), while "share" or an unknown
         * name throws IllegalArgumentException.
         */
        fun fromType(niceName: String): OptionsMenuItem {
            return when (OptionalMenuItemType.valueOf(niceName)) {
                OptionalMenuItemType.DEBUG -> Debug()
                OptionalMenuItemType.SHARE -> Share()
                OptionalMenuItemType.DELETE -> Delete()
                OptionalMenuItemType.FEEDBACK -> Feedback()
            }
        }

        fun defaultNiceName(item: OptionsMenuItem, context: Context): String {
            return when (item) {
                is Debug -> context.getString(StringResources.entry_menu_code_mvk)
                is Share -> context.getString(StringResources.entry_menu_share_mvk)
                is Feedback -> context.getString(StringResources.entry_menu_feedback_mvk)
                is Delete -> context.getString(StringResources.entry_menu_delete_mvk)
            }
        }

        /**
         * The !! makes a null from resolveDrawable throw NullPointerException instead of
         * returning.
         */
        fun defaultIcon(item: OptionsMenuItem, context: Context): Drawable {
            return when (item) {
                is Delete -> resolveDrawable(context, DrawableIds.menuDeleteIcon)!!
                is Debug -> resolveDrawable(context, DrawableIds.menuDebugIcon)!!
                is Share -> resolveDrawable(context, DrawableIds.menuShareIcon)!!
                is Feedback -> resolveDrawable(context, DrawableIds.menuFeedbackIcon)!!
            }
        }

        /**
         * These match the subclasses' default positions: Feedback 0, Share 1, Debug 2, Delete 3.
         */
        fun defaultPosition(item: OptionsMenuItem): Int {
            return when (item) {
                is Debug -> 2
                is Share -> 1
                is Feedback -> 0
                is Delete -> 3
            }
        }

    }




    /**
     * Ids run Feedback 1, Share 2, Debug 3, Delete 4, unlike positions, which start at 0.
     */
    data class Debug(
        override val niceName: String? = null,
        override var icon: Drawable? = null,
        override var position: Int = 2
    ) : OptionsMenuItem(niceName, icon, position, 3) {

    }

    data class Share(
        override val niceName: String? = null,
        override var icon: Drawable? = null,
        override var position: Int = 1
    ) : OptionsMenuItem(niceName, icon, position,2) {

    }

    data class Feedback(
        override val niceName: String? = null,
        override var icon: Drawable? = null,
        override var position: Int = 0
    ) : OptionsMenuItem(niceName, icon, position,1) {

    }

    data class Delete(
        override val niceName: String? = null,
        override var icon: Drawable? = null,
        override var position: Int = 3
    ) : OptionsMenuItem(niceName, icon, position,4) {

    }
}
