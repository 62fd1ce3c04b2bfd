/*
 * Lays out a horizontal row of action-card views for one conversation entry. bind rebuilds the row
 * from scratch: it stores the entry, clears the old children and lists, creates one card view per
 * response message, wires the click, long-click and media callbacks to each, and finally sets the
 * background for selection mode. updateMaxWidth then resizes the cards built by the last bind.
 */
package de.meldalio.mvk.ui.utils.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.welvotra.sdks.smartvoicekitwidgets.Colors as ColorIds
import app.chat.ConversationEntryBinder
import app.chat.MediaPlayerControls
import de.meldalio.mvk.core.source.local.model.ActionCard
import de.meldalio.mvk.core.source.local.model.conversation.ConversationEntry
import de.meldalio.mvk.core.source.local.model.enums.SmartcardLayout
import extensions.resolveColor

class ActionCardsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Set only by bind; the selection helpers read it, so they must not run before the first bind.
     */
    private lateinit var data: ConversationEntry
    /**
     * Filled by bind from the response's single card followed by its card list; cleared on every
     * bind.
     */
    var smartcards: ArrayList<ActionCard> = ArrayList()
    /**
     * Holds the views built by the last bind, in message order, so that updateMaxWidth can reach
     * them.
     */
    var smartcardViews = ArrayList<View>()

    var clickCallback: ((ConversationEntry) -> Unit)? = null
    var longClickCallback: ((ConversationEntry) -> Unit)? = null
    var mediaCallback: (() -> Unit)? = null

    private var isOnDeletePage: Boolean = false

    init {
        orientation = HORIZONTAL
    }

    /**
     * A missing card version falls back to "0"; every version, including "3", yields an
     * ActionCardV3.
     */
    private fun getCardView(data: ConversationEntry): View {
        val version = data.response?.card?.version ?: "0"
        // the layout is resolved but does not change the created view
        val layout = data.response?.card?.data?.layout ?: SmartcardLayout

        return when (version) {
            "3" -> ActionCardV3(context)
            else -> ActionCardV3(context)
        }
    }

    /**
     * In selection mode only an entry whose card is selected gets the highlight colour; any other
     * entry stays transparent.
     */
    private fun setSelectionModeViews() {
        if (data.isCardSelected) {
            setBackgroundColor(context.resolveColor(ColorIds.selection_background))
        } else {
            setBackgroundColor(Color.TRANSPARENT)
        }
    }

    private fun unsetSelectionModeViews() {
        setBackgroundColor(Color.TRANSPARENT)
    }

    private fun updateSelectionModeViews(isInSelectionMode: Boolean) {
        if (isInSelectionMode) {
            setSelectionModeViews()
        } else {
            unsetSelectionModeViews()
        }
    }

    /**
     * Listeners are set again on every call, so a reused view always reports the entry it was last
     * bound to.
     */
    fun bind(
        data: ConversationEntry,
        isInSelectionMode: Boolean,
        isOnDeletePage: Boolean = false,
        isLiveConversationEntry: Boolean
    ) {
        this.data = data
        this.isOnDeletePage = isOnDeletePage

        removeAllViews()
        smartcardViews.clear()
        smartcards.clear()

        // The single card goes in first, so it precedes the entries of cardList.
        data.response?.card?.let { smartcards.add(it) }
        data.response?.cardList?.let { smartcards.addAll(it) }

        // One card view is created per message, and each is bound to the whole entry rather than
        // to its row; no messages means an empty row.
        data.response?.messages?.forEachIndexed { _, row ->
            val cadrView = getCardView(data)
            (cadrView as? ConversationEntryBinder)?.bind(data, isLiveConversationEntry)
            (cadrView as? MediaPlayerControls)?.run {
                setMediaButtonCallback {
                    mediaCallback?.invoke()
                }
            }
            cadrView.rootView.setOnClickListener { clickCallback?.invoke(data) }
            // Returning true consumes the long press, so the click listener does not also fire.
            cadrView.rootView.setOnLongClickListener {
                longClickCallback?.invoke(data)
                return@setOnLongClickListener true
            }

            addView(cadrView.rootView)
            // On the delete page the bottom margin is zeroed; re-assigning the params also
            // requests a new layout.
            if (!isOnDeletePage) {
                val smartCardLinearLayoutParams = cadrView.layoutParams as LayoutParams
                cadrView.layoutParams = smartCardLinearLayoutParams
            } else {
                val smartCardLinearLayoutParams = cadrView.layoutParams as LayoutParams
                smartCardLinearLayoutParams.bottomMargin = 0
                cadrView.layoutParams = smartCardLinearLayoutParams
            }

            smartcardViews.add(cadrView)
        }
        updateSelectionModeViews(isInSelectionMode)
    }

    /**
     * Only the width field is changed in place.
     */
    fun updateMaxWidth(maxWidth: Int) {
        smartcardViews.forEach {
            it.layoutParams.width = maxWidth
        }
    }
}
