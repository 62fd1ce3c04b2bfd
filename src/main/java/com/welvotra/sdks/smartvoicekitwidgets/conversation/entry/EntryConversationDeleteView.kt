/*
 * Shows one conversation entry (its request, response and cards) with a checkbox for picking
 * entries to delete. bind stores the entry in the lateinit data field and then runs each update
 * method in turn. Each update method reads that field to set one child's visibility and bind it,
 * so calling any of them before bind would throw because data is unset. Taps on the checkbox go to
 * selectEntryCallback, while the checked state is set from the entry's selection flags on every
 * bind.
 */
package com.welvotra.sdks.smartvoicekitwidgets.conversation.entry

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import com.welvotra.sdks.smartvoicekitcommons.SdkConfig
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry
import com.welvotra.sdks.smartvoicekitcommons.data.model.enums.EntryResponseVisibilityType
import com.welvotra.sdks.smartvoicekitcommons.enums.Skin
import com.welvotra.sdks.smartvoicekitwidgets.Layouts
import com.welvotra.sdks.smartvoicekitwidgets.ViewIds
import com.welvotra.sdks.smartvoicekitwidgets.conversation.card.CardsListView
import com.welvotra.sdks.smartvoicekitwidgets.conversation.request.RequestView
import com.welvotra.sdks.smartvoicekitwidgets.conversation.response.ResponseView
import conversationutils.hasCards
import qg.DensityUtils

class EntryConversationDeleteView : RelativeLayout {
    /**
     * Set only by bind. The checkbox click listener reads it when tapped, so it reports the entry
     * most recently bound.
     */
    private lateinit var data: ConversationEntry
    var clickCallback: ((entry: ConversationEntry) -> Unit)? = null
    var selectEntryCallback: ((entry: ConversationEntry) -> Unit)? = null

    val requestView: RequestView
    val responseView: ResponseView
    val cardsView: CardsListView
    val cbSelectEntry: CheckBox

    constructor(context: Context) : super(context) {
        inflate(context, Layouts.CONVERSATION_ENTRY_DELETE, this)
        id = ViewIds.CONVERSATION_ENTRY_VIEW
        requestView = findViewById(ViewIds.REQUEST_VIEW)
        responseView = findViewById(ViewIds.RESPONSE_VIEW)
        cardsView = findViewById(ViewIds.CARDS_VIEW)
        cbSelectEntry = findViewById(ViewIds.SELECT_ENTRY_CHECKBOX)
        // Clears any checked-change listener, so setting isChecked from the entry's flags in
        // updateDeleteViews raises no event; user selection is reported through the click listener
        // instead.
        cbSelectEntry.setOnCheckedChangeListener(null)
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, Layouts.CONVERSATION_ENTRY_DELETE, this)
        id = ViewIds.CONVERSATION_ENTRY_VIEW
        requestView = findViewById(ViewIds.REQUEST_VIEW)
        responseView = findViewById(ViewIds.RESPONSE_VIEW)
        cardsView = findViewById(ViewIds.CARDS_VIEW)
        cbSelectEntry = findViewById(ViewIds.SELECT_ENTRY_CHECKBOX)
        cbSelectEntry.setOnCheckedChangeListener(null)
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, Layouts.CONVERSATION_ENTRY_DELETE, this)
        id = ViewIds.CONVERSATION_ENTRY_VIEW
        requestView = findViewById(ViewIds.REQUEST_VIEW)
        responseView = findViewById(ViewIds.RESPONSE_VIEW)
        cardsView = findViewById(ViewIds.CARDS_VIEW)
        cbSelectEntry = findViewById(ViewIds.SELECT_ENTRY_CHECKBOX)
        cbSelectEntry.setOnCheckedChangeListener(null)
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
    }

    private fun updateRequestView() {
        // Shown only for non-blank text: a null request, null text, or empty or whitespace-only
        // text such as "  " all hide the view.
        if (data.request?.text != null && data.request?.text?.isNotBlank() == true) {
            requestView.visibility = View.VISIBLE
            requestView.bind(data, false)
        } else {
            requestView.visibility = View.GONE
        }
    }

    private fun updateResponseView() {
        val analyticsTracker = SdkConfig.AnalyticsTracker
        val skinConfig = analyticsTracker

        // The response is hidden only when the skin is not ORANGE and the response carries a
        // smartcard; in every other case it is shown and bound.
        val hideOrange = skinConfig.skin != Skin.ORANGE
        val hasSmartCard = data.response?.smartcard != null
        if (
            hideOrange &&
            hasSmartCard
        ) {
            responseView.visibility = View.GONE
        } else {
            responseView.visibility = View.VISIBLE
            responseView.bind(data, true, false)
        }
    }

    private fun updateCardsView() {
        // Cards are bound only when present; otherwise the list is just hidden and keeps whatever
        // it held before.
        cardsView.visibility =
            if (data.hasCards) {
                View.VISIBLE
            } else {
                View.GONE
            }

        if (data.hasCards) {
            cardsView.bind(data, false, true)
        }
    }

    private fun updateDeleteViews() {
        cbSelectEntry.visibility = View.VISIBLE
        cbSelectEntry.setOnClickListener {
            selectEntryCallback?.invoke(data)
        }
        // Checked when any of the request, response or card flags is set; for example,
        // isCardSelected alone being true gives a checked box.
        cbSelectEntry.isChecked =
            data.isRequestSelected || data.isResponseSelected || data.isCardSelected
    }

    private fun updateForTabletMode() {
        val paddingLeft = DensityUtils.tabletInset(context)
        val paddingRight = DensityUtils.tabletInset(context)
        // Horizontal padding is replaced, not added to, on each bind, while the current top and
        // bottom padding are kept.
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }

    fun bind(data: ConversationEntry) {
        this.data = data

        // A GONE entry hides the whole row and skips every update, leaving the children as they
        // were.
        if (data.visibilityType == EntryResponseVisibilityType.GONE) {
            visibility = View.GONE
            return
        } else {
            visibility = View.VISIBLE
        }

        updateRequestView()
        updateResponseView()
        updateCardsView()
        updateDeleteViews()
        updateForTabletMode()
    }
}
