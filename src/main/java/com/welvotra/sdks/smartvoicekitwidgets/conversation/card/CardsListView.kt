/*
 * Shows one conversation entry as a horizontal row of card views, with one card per response
 * message. bind clears the previous cards and rebuilds the smartcards list from the entry's
 * response. It picks each card's class in getCardView, connects the click, long-click and media
 * callbacks to the owner's lambdas, and sets margins and the selection background. bind must run
 * before anything that reads data, because data is lateinit. updateMaxWidth only resizes the views
 * that the last bind collected.
 */
package com.welvotra.sdks.smartvoicekitwidgets.conversation.card

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.welvotra.sdks.smartvoicekitcommons.SdkConfig
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry
import com.welvotra.sdks.smartvoicekitcommons.data.model.Smartcard
import com.welvotra.sdks.smartvoicekitcommons.enums.Skin
import com.welvotra.sdks.smartvoicekitcommons.enums.SmartcardLayout
import com.welvotra.sdks.smartvoicekitwidgets.DimensionIds
import gf.getColorFromAttr
import hf.isImage
import hf.isVariant
import kotlin.math.roundToInt
import qg.getDimensionFromAttr

class CardsListView : LinearLayout {
    private lateinit var data: ConversationEntry
    private var isOnDeletePage = false
    var clickCallback: ((ConversationEntry) -> Unit)? = null
    var longClickCallback: ((ConversationEntry) -> Unit)? = null
    var mediaCallback: (() -> Unit)? = null
    /**
     * Rebuilt on each bind: the response's smartcard first, then every item of its cardList, or
     * empty when the response is null.
     */
    var smartcards: ArrayList<Smartcard> = arrayListOf()
    /**
     * Filled in the same order as the message loop adds cards, and read by updateMaxWidth.
     */
    var smartcardViews: ArrayList<View> = arrayListOf()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = HORIZONTAL
    }

    /**
     * The result depends only on the entry and the skin, not on the message, so every card in one
     * entry has the same class.
     */
    private fun getCardView(data: ConversationEntry, skin: Skin): View {
        // A missing smartcard or version becomes "0", which sends the choice to the skin rules
        // below. Version "3" gives CardGenericV3 under any skin.
        val version = data.response?.smartcard?.version ?: "0"
        val layout = data.response?.smartcard?.data?.layout ?: SmartcardLayout.GENERIC

        val view = when (version) {
            "3" -> CardGenericV3(context)
            else -> {
                when (skin) {
                    Skin.MAGENTA, Skin.MAGENTATV -> CardGenericV3(context)
                    Skin.ORANGE -> {
                        when {
                            // Under ORANGE, isVariant is checked before isImage, so an entry that
                            // is both uses the layout rules. For example, a variant with
                            // MEDIA_PLAYER gives CardMedia, and a non-variant image gives
                            // CardImage.
                            data.isVariant -> {
                                when (layout) {
                                    SmartcardLayout.PARTNER -> CardPartner(context)
                                    SmartcardLayout.MEDIA_PLAYER -> CardMedia(context)
                                    else -> CardGenericOrange(context)
                                }
                            }
                            data.isImage -> { CardImage(context) }
                            else -> { CardGenericOrange(context) }
                        }
                    }
                }
            }
        }

        return view
    }

    private fun setSelectionModeViews() {
        // Reached only in selection mode; an unselected entry gets a transparent background.
        if (data.isCardSelected) {
            setBackgroundColor(context.getColorFromAttr(dimensionId = DimensionIds.selectedCardBackground))
        } else {
            setBackgroundColor(Color.TRANSPARENT)
        }
    }

    private fun unsetSelectionModeViews() {
        setBackgroundColor(Color.TRANSPARENT)
    }

    private fun updateSelectionModeViews(isInSelectionMode: Boolean) {
        if (isInSelectionMode) setSelectionModeViews() else unsetSelectionModeViews()
    }

    /**
     * Displays one card view per response message
     *
     * Will requestLayout()
     */
    fun bind(data: ConversationEntry, isInSelectionMode: Boolean, isOnDeletePage: Boolean = false) {
        this.data = data
        this.isOnDeletePage = isOnDeletePage

        // Clearing first stops a reused view from stacking the cards of an earlier bind on top of
        // the new ones.
        removeAllViews()
        smartcardViews.clear()
        smartcards.clear()

        /* One pair can have multiple smartcards */
        data.response?.smartcard?.let { smartcards.add(it) }
        // smartcards is cleared above, so each bind holds only the entry's smartcard and
        // cardList.
        data.response?.cardList?.let { smartcards.addAll(it) }

        // A null response or no messages leaves the row with no children, but the selection
        // background is still updated below.
        data.response?.messages?.forEach { message ->
            val view = getCardView(data, SdkConfig.skin)
            view.also {
                if (it is ConversationBinder) {
                    it.bind(data)
                }
                if (it is ConversationCardListener) {
                    it.mediaButtonCallback = { mediaCallback?.invoke() }
                }

                // Each callback receives the whole entry, not the message. The long click returns
                // true, so the click listener does not also fire.
                it.rootView.setOnClickListener { clickCallback?.invoke(data) }
                it.rootView.setOnLongClickListener { longClickCallback?.invoke(data); true }
                // addView must come first, because it gives the added view this layout's
                // LayoutParams, which the cast below expects.
                addView(it.rootView)

                if (!isOnDeletePage) {
                    val params = it.layoutParams as LayoutParams
                    params.marginStart = context.getDimensionFromAttr(dimensionId = DimensionIds.cardMarginStart).roundToInt()
                    params.topMargin = context.getDimensionFromAttr(dimensionId = DimensionIds.cardMarginTop).roundToInt()
                    it.layoutParams = params
                } else {
                    val params = it.layoutParams as LayoutParams
                    params.topMargin = context.getDimensionFromAttr(dimensionId = DimensionIds.cardMarginTop).roundToInt()
                    it.layoutParams = params
                }
                smartcardViews.add(it)
            }
        }

        updateSelectionModeViews(isInSelectionMode)
    }

    /**
     * The width is changed on the existing params without calling requestLayout, so it takes
     * effect on the next layout pass.
     */
    fun updateMaxWidth(maxWidth: Int) {
        smartcardViews.forEach {
            it.layoutParams.width = maxWidth
        }
    }
}
