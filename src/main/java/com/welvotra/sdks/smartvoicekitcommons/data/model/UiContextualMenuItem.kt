/*
 * Turns a configured contextual menu item, whose label, icon and position may be left null, into a
 * resolved UI item of one of five fixed kinds. fromItem picks the matching subclass by the source
 * item's type. It fills each missing field from ContextualMenuItem's default helpers and passes
 * the callback through unchanged. Each subclass hands its kind id from ContextualMenuItemKinds to
 * the base constructor, so the id follows the class and callers cannot set it.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.welvotra.sdks.smartvoicekitcommons.ContextualMenuItemKinds

/**
 * Each subclass redeclares niceName, icon, position and callback as its own properties, so reads
 * and writes go through the subclass fields. The values passed up here only fill the base class
 * fields. id is not a data class component, so equals, hashCode and copy ignore it, but it always
 * matches the subclass kind.
 */
sealed class UiContextualMenuItem(
    val id: Int,
    open val niceName: String,
    open var icon: Drawable,
    open var position: Int?,
    open var callback: ((entry: ConversationEntry, scenarioName: String?, view: View?) -> Unit)?
) {
    /**
     * Position defaults to 0 only when the item is built directly. fromItem always passes a
     * position, so this default is not used there. The other kinds use 1 to 4 the same way.
     */
    data class Replay(
        override val niceName: String,
        override var icon: Drawable,
        override var position: Int? = 0,
        override var callback: ((entry: ConversationEntry, scenarioName: String?, view: View?) -> Unit)? =
            null
    ) : UiContextualMenuItem(
        ContextualMenuItemKinds.REPLAY,
        niceName,
        icon,
        position,
        callback
    )

    data class Feedback(
        override val niceName: String,
        override var icon: Drawable,
        override var position: Int? = 1,
        override var callback: ((entry: ConversationEntry, scenarioName: String?, view: View?) -> Unit)? =
            null
    ) : UiContextualMenuItem(
        ContextualMenuItemKinds.FEEDBACK,
        niceName,
        icon,
        position,
        callback
    )

    data class Share(
        override val niceName: String,
        override var icon: Drawable,
        override var position: Int? = 2,
        override var callback: ((entry: ConversationEntry, scenarioName: String?, view: View?) -> Unit)? =
            null
    ) : UiContextualMenuItem(ContextualMenuItemKinds.SHARE, niceName, icon, position, callback)

    data class Delete(
        override val niceName: String,
        override var icon: Drawable,
        override var position: Int? = 3,
        override var callback: ((entry: ConversationEntry, scenarioName: String?, view: View?) -> Unit)? =
            null
    ) : UiContextualMenuItem(ContextualMenuItemKinds.DELETE, niceName, icon, position, callback)

    data class Code(
        override val niceName: String,
        override var icon: Drawable,
        override var position: Int? = 4,
        override var callback: ((entry: ConversationEntry, scenarioName: String?, view: View?) -> Unit)? =
            null
    ) : UiContextualMenuItem(ContextualMenuItemKinds.CODE, niceName, icon, position, callback)

    companion object {
        /**
         * The context is used only by defaultNiceName and defaultIcon, to look up a label or icon
         * when the source item leaves one null.
         */
        fun fromItem(item: ContextualMenuItem, context: Context): UiContextualMenuItem {
            // The when has no else branch, so it must cover every subtype of ContextualMenuItem,
            // and a new subtype needs its own branch here. Example: a Share item with a null
            // niceName and position 5 keeps position 5 and gets its label from defaultNiceName.
            return when (item) {
                is ContextualMenuItem.Replay -> Replay(
                    item.niceName ?: ContextualMenuItem.defaultNiceName(item, context),
                    item.icon ?: ContextualMenuItem.defaultIcon(item, context),
                    item.position ?: ContextualMenuItem.defaultPosition(item),
                    item.callback
                )
                is ContextualMenuItem.Feedback -> Feedback(
                    item.niceName ?: ContextualMenuItem.defaultNiceName(item, context),
                    item.icon ?: ContextualMenuItem.defaultIcon(item, context),
                    item.position ?: ContextualMenuItem.defaultPosition(item),
                    item.callback
                )
                is ContextualMenuItem.Share -> Share(
                    item.niceName ?: ContextualMenuItem.defaultNiceName(item, context),
                    item.icon ?: ContextualMenuItem.defaultIcon(item, context),
                    item.position ?: ContextualMenuItem.defaultPosition(item),
                    item.callback
                )
                is ContextualMenuItem.Delete -> Delete(
                    item.niceName ?: ContextualMenuItem.defaultNiceName(item, context),
                    item.icon ?: ContextualMenuItem.defaultIcon(item, context),
                    item.position ?: ContextualMenuItem.defaultPosition(item),
                    item.callback
                )
                is ContextualMenuItem.Code -> Code(
                    item.niceName ?: ContextualMenuItem.defaultNiceName(item, context),
                    item.icon ?: ContextualMenuItem.defaultIcon(item, context),
                    item.position ?: ContextualMenuItem.defaultPosition(item),
                    item.callback
                )
            }
        }
    }
}
