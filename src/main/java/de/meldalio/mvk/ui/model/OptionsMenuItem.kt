/*
 * Models the optional entries of an options menu as a sealed set of four data classes, each with a
 * nullable label, a nullable icon, a position and a fixed numeric id. fromType builds an item from
 * an OptionalMenuItemType constant name and leaves its label and icon null; defaultIcon and
 * defaultNiceName then fill those from Android resources through a Context. Because the class is
 * sealed, each when here is exhaustive without an else branch, so a new subclass must be added to
 * every one of them before the code compiles.
 */
package de.meldalio.mvk.ui.model

import android.content.Context
import android.graphics.drawable.Drawable
import de.meldalio.mvk.ui.DrawableIds
import de.meldalio.mvk.ui.StringIds
import androidx.core.content.ContextCompat

sealed class OptionsMenuItem(
    open val niceName: String?,
    open var icon: Drawable?,
    open var position: Int,
) {

    /**
     * Only each subclass's init block sets this (Feedback 1, Share 2, Debug 3, Delete 4); since it
     * lies outside the data class constructors, equals, hashCode and copy ignore it.
     */
    var id: Int = 0

    data class Feedback(
        override val niceName: String? = null,
        override var icon: Drawable? = null,
        override var position: Int = 0,
    ) : OptionsMenuItem(niceName, icon, position) {
        init {
            id = 1
        }
    }

    data class Share(
        override val niceName: String? = null,
        override var icon: Drawable? = null,
        override var position: Int = 1,
    ) : OptionsMenuItem(niceName, icon, position) {
        init {
            id = 2
        }
    }

    data class Debug(
        override val niceName: String? = null,
        override var icon: Drawable? = null,
        override var position: Int = 2,
    ) : OptionsMenuItem(niceName, icon, position) {
        init {
            id = 3
        }
    }

    data class Delete(
        override val niceName: String? = null,
        override var icon: Drawable? = null,
        override var position: Int = 3,
    ) : OptionsMenuItem(niceName, icon, position) {
        init {
            id = 4
        }
    }

    companion object {
        fun fromType(niceName: String): OptionsMenuItem {
            // valueOf needs the exact, case-sensitive constant name, so "SHARE" gives
            // Share(position = 1), while "share" or an unknown string throws
            // IllegalArgumentException.
            return when (OptionalMenuItemType.valueOf(niceName)) {
                OptionalMenuItemType.DEBUG -> {
                    Debug(position = 2)
                }
                OptionalMenuItemType.SHARE -> {
                    Share(position = 1)
                }
                OptionalMenuItemType.DELETE -> {
                    Delete(position = 3)
                }
                OptionalMenuItemType.FEEDBACK -> {
                    Feedback(position = 0)
                }
            }
        }

        fun defaultIcon(item: OptionsMenuItem, context: Context): Drawable {
            return when (item) {
                is Debug -> {
                    // The !! throws NullPointerException if getDrawable returns null, instead of
                    // returning a null icon.
                    ContextCompat.getDrawable(context, DrawableIds.debug)!!
                }
                is Delete -> {
                    ContextCompat.getDrawable(context, DrawableIds.delete)!!
                }
                is Feedback -> {
                    ContextCompat.getDrawable(context, DrawableIds.feedback)!!
                }
                is Share -> {
                    ContextCompat.getDrawable(context, DrawableIds.share)!!
                }
            }
        }

        /**
         * Each label comes from a string resource through the given Context, so it follows that
         * Context's locale.
         */
        fun defaultNiceName(item: OptionsMenuItem, context: Context): String {
            return when (item) {
                is Debug -> context.getString(StringIds.entry_menu_code_mvk)
                is Delete -> context.getString(StringIds.entry_menu_delete_mvk)
                is Feedback -> context.getString(StringIds.entry_menu_feedback_mvk)
                is Share -> context.getString(StringIds.entry_menu_share_mvk)
            }
        }

        /**
         * Debug maps to 3 and Delete to 2 here, while their constructor defaults and fromType use
         * 2 and 3; Feedback 0 and Share 1 match both.
         */
        fun defaultPosition(item: OptionsMenuItem): Int {
            return when (item) {
                is Debug -> 3
                is Delete -> 2
                is Feedback -> 0
                is Share -> 1
            }
        }
    }
}
