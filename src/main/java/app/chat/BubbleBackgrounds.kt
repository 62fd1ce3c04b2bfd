/*
 * Builds the tinted background drawable for a bot response bubble. The drawable is always resolved
 * from DrawableIds.responseBubble, whether the entry is a global command or sits first, middle,
 * last or alone in its row group; only the tint varies. Collapsed entries get
 * collapsedBubbleBackground, and others get the third party bot color if one is given, else the
 * themed botBubbleBackground.
 */
package app.chat

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat
import gf.resolveColor
import gf.resolveDrawable
import app.core.ColorIds
import app.core.ColorResource
import app.core.DrawableIds
import de.meldalio.mvk.core.source.local.model.conversation.ConversationResponseRowPosition
import de.meldalio.mvk.core.source.local.model.enums.EntryResponseVisibilityType

fun createBubbleBackground(
    context: Context,
    position: ConversationResponseRowPosition,
    visibilityType: EntryResponseVisibilityType,
    thirdPartyBotBackgroundColor: String? = null
): Drawable? {
    // The default color is resolved from the theme attribute up front, even when a collapsed or
    // third party color ends up being used.
    val defaultColorResource = context.resolveColor(colorAttr = ColorResource.botBubbleBackground)
    val backgroundDrawable = when {
        visibilityType == EntryResponseVisibilityType.GLOBAL_COMMAND ->
            resolveDrawable(context, DrawableIds.responseBubble)!!

        else ->
            when (position) {
                ConversationResponseRowPosition.FIRST -> {
                    resolveDrawable(context, DrawableIds.responseBubble)!!
                }
                ConversationResponseRowPosition.MIDDLE -> {
                    resolveDrawable(context, DrawableIds.responseBubble)!!
                }
                ConversationResponseRowPosition.LAST -> {
                    resolveDrawable(context, DrawableIds.responseBubble)!!
                }
                ConversationResponseRowPosition.SINGLE -> {
                    resolveDrawable(context, DrawableIds.responseBubble)!!
                }
            }
    }

    backgroundDrawable?.let { drawable ->
        val colorResource: Int = when (visibilityType) {
            EntryResponseVisibilityType.COLLAPSE ->
                resolveColor(context, ColorIds.collapsedBubbleBackground)

            else ->
                if (thirdPartyBotBackgroundColor != null) {
                    // The string must be a format Color.parseColor accepts, such as "#RRGGBB" or
                    // "#AARRGGBB"; anything else makes it throw IllegalArgumentException.
                    Color.parseColor(thirdPartyBotBackgroundColor)
                } else defaultColorResource
        }
        DrawableCompat.setTint(drawable, colorResource)
    }
    return backgroundDrawable
}
