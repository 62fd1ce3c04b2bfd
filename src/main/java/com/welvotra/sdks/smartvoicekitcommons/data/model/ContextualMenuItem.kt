/*
 * Models the five kinds of contextual menu entry that act on a conversation entry, each carrying
 * an optional label, icon, slot number and click callback. Items are built directly or by name
 * through fromType, and the companion's default helpers supply a localized label, an icon and a
 * slot when a caller leaves those fields null. The slot numbers appear three times, as constructor
 * defaults, in fromType and in defaultPosition, and all three must agree.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.welvotra.sdks.smartvoicekitcommons.CodeIconResource
import com.welvotra.sdks.smartvoicekitcommons.FilterStringIds
import com.welvotra.sdks.smartvoicekitcommons.MenuIconResources
import drawables.iconDrawable

/**
 * Subclasses override icon, position and callback as var so a caller can fill them in after
 * construction, while niceName stays read-only once built.
 */
sealed class ContextualMenuItem(open val niceName: String?, open var icon: Drawable?, open var position: Int?, open var callback: ((ConversationEntry, String?, View?) -> Unit)?) {
    data class Replay(override val niceName: String? = null, override var icon: Drawable? = null,
                      override var position: Int? = 0, override var callback: ((ConversationEntry, String?, View?) -> Unit)? = null) : ContextualMenuItem(niceName, icon, position, callback)
    data class Share(override val niceName: String? = null, override var icon: Drawable? = null,
                     override var position: Int? = 2, override var callback: ((ConversationEntry, String?, View?) -> Unit)? = null) : ContextualMenuItem(niceName, icon, position, callback)
    data class Feedback(override val niceName: String? = null, override var icon: Drawable? = null,
                        override var position: Int? = 1, override var callback: ((ConversationEntry, String?, View?) -> Unit)? = null) : ContextualMenuItem(niceName, icon, position, callback)
    data class Delete(override val niceName: String? = null, override var icon: Drawable? = null,
                      override var position: Int? = 3, override var callback: ((ConversationEntry, String?, View?) -> Unit)? = null) : ContextualMenuItem(niceName, icon, position, callback)
    data class Code(override val niceName: String? = null, override var icon: Drawable? = null,
                        override var position: Int? = 4, override var callback: ((ConversationEntry, String?, View?) -> Unit)? = null) : ContextualMenuItem(niceName, icon, position, callback)

    companion object {
        fun fromType(niceName: String): ContextualMenuItem {
            // valueOf is case-sensitive and throws IllegalArgumentException for a name matching no
            // constant, so "share" fails while "SHARE" yields Share with position 2.
            val instance = ContextualMenuItemType.valueOf(niceName)
            return when (instance) {
                ContextualMenuItemType.CODE -> Code(position = 4)
                ContextualMenuItemType.SHARE -> Share(position = 2)
                ContextualMenuItemType.DELETE -> Delete(position = 3)
                ContextualMenuItemType.FEEDBACK -> Feedback(position = 1)
                ContextualMenuItemType.REPLAY -> Replay(position = 0)
            }
        }

        /**
         * The when covers every sealed subclass with no else branch, so adding a subclass stops
         * this and the two helpers below from compiling until it is handled.
         */
        fun defaultNiceName(item: ContextualMenuItem, context: Context): String {
            return when (item) {
                is Code -> context.getString(FilterStringIds.f)
                is Delete -> context.getString(FilterStringIds.g)
                is Feedback -> context.getString(FilterStringIds.h)
                is Replay -> context.getString(FilterStringIds.i)
                is Share -> context.getString(FilterStringIds.j)
            }
        }

        /**
         * Each lookup is asserted non-null, so a drawable that cannot be resolved throws
         * NullPointerException here rather than returning null.
         */
        fun defaultIcon(item: ContextualMenuItem, context: Context): Drawable {
            return when (item) {
                is Code -> context.iconDrawable(CodeIconResource.b)!!
                is Delete -> context.iconDrawable(icon = MenuIconResources.a)!!
                is Feedback -> context.iconDrawable(icon = MenuIconResources.b)!!
                is Replay -> context.iconDrawable(icon = MenuIconResources.c)!!
                is Share -> context.iconDrawable(icon = MenuIconResources.d)!!
            }
        }

        /**
         * Slots run Replay 0, Feedback 1, Share 2, Delete 3, Code 4, matching the constructor
         * defaults.
         */
        fun defaultPosition(item: ContextualMenuItem): Int {
            return when (item) {
                is Code -> 4
                is Delete -> 3
                is Feedback -> 1
                is Replay -> 0
                is Share -> 2
            }
        }
    }
}
