package pg

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat
import app.core.ColorIds
import app.core.ColorResource
import app.core.DrawableIds
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationResponseRowPosition
import com.welvotra.sdks.smartvoicekitcommons.data.model.enums.EntryResponseVisibilityType
import gf.resolveColor
import gf.resolveDrawable

/** The bubble behind a response row of the voice kit's conversation. */
object ResponseRowBackgrounds {

    /**
     * The response bubble, tinted: COLLAPSE uses the collapsed colour, otherwise a partner bot's
     * colour code wins over the default bot bubble colour. Every row position shares one bubble.
     */
    fun getBubbleBackground(
        context: Context,
        position: ConversationResponseRowPosition,
        entryResponseVisibilityType: EntryResponseVisibilityType,
        colorCode: String?
    ): Drawable? {
        val drawable = resolveDrawable(context, DrawableIds.responseBubble) ?: return null
        val colour = when {
            entryResponseVisibilityType == EntryResponseVisibilityType.COLLAPSE ->
                resolveColor(context, ColorIds.collapsedBubbleBackground)
            colorCode != null -> Color.parseColor(colorCode)
            else -> context.resolveColor(colorAttr = ColorResource.botBubbleBackground)
        }
        DrawableCompat.setTint(drawable, colour)
        return drawable
    }
}
