/*
 * Shows one conversation entry on the delete screen: the request bubble, the response bubble, the
 * action cards and a selection checkbox. The init block inflates the layout and finds the children
 * before any constructor body runs. bind must come before any update, because data is lateinit.
 * bind either hides the row or refreshes each child in turn.
 */
package de.meldalio.mvk.ui.utils.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import de.meldalio.mvk.core.source.local.model.conversation.ConversationEntry
import de.meldalio.mvk.core.source.local.model.enums.EntryResponseVisibilityType
import qg.DensityUtils
import extensions.hasContent
import com.welvotra.sdks.smartvoicekitwidgets.Layouts as LayoutIds
import com.welvotra.sdks.smartvoicekitwidgets.ViewIds

class ConversationDeleteView : RelativeLayout {

    var clickCallback: ((ConversationEntry) -> Unit)? = null
    var selectEntryCallback: ((ConversationEntry) -> Unit)? = null
    private lateinit var data: ConversationEntry

    val requestView: RequestBubbleView
    val responseView: ResponseBubbleView
    val cardsView: ActionCardsView

    val cbSelectEntry: CheckBox

    init {
        View.inflate(context, LayoutIds.conversationDelete, this)
        id = ViewIds.conversationDelete

        requestView = findViewById(ViewIds.requestView)
        responseView = findViewById(ViewIds.responseView)
        cardsView = findViewById(ViewIds.cardsView)
        cbSelectEntry = findViewById(ViewIds.deleteCheckbox)

        cbSelectEntry.setOnCheckedChangeListener(null)
    }

    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {}

    private fun updateCardsView() {
        // Cards are bound only when the entry has content; otherwise they stay hidden.
        cardsView.visibility = if (data.hasContent()) View.VISIBLE else View.GONE
        if (data.hasContent())
            cardsView.bind(data, isInSelectionMode = false, isOnDeletePage = true, isLiveConversationEntry = false)
    }

    private fun updateDeleteViews() {
        cbSelectEntry.visibility = View.VISIBLE
        // A click listener is used, so setting isChecked on the next line does not fire
        // selectEntryCallback; only a user tap does.
        cbSelectEntry.setOnClickListener {
            selectEntryCallback?.invoke(data)
        }
        // Checked if any of the request, response or card parts is selected.
        cbSelectEntry.isChecked = data.isRequestSelected || data.isResponseSelected || data.isCardSelected
    }

    private fun updateForTabletMode() {
        // Both horizontal paddings become the tablet inset, and the vertical padding is kept.
        setPadding(DensityUtils.tabletInset(context), paddingTop, DensityUtils.tabletInset(context), paddingBottom)
    }

    private fun updateRequestView() {
        // The bubble shows only for non-null, non-blank text.
        if (data.request?.text != null && !data.request?.text.isNullOrBlank()) {
            requestView.visibility = View.VISIBLE
            requestView.bind(data, isInSelectionMode = false, ignoreClick = true)
        } else {
            requestView.visibility = View.GONE
        }

    }

    private fun updateResponseView() {
        val response = data.response
        // The response bubble is hidden when the response carries a card; otherwise it is bound in
        // delete-page mode.
        if (response?.card != null) {
            responseView.visibility = View.GONE
        } else {
            responseView.visibility = View.VISIBLE
            responseView.bind(data, isOnDeletePage = true, isInSelectionMode = false)
        }
    }

    fun bind(data: ConversationEntry) {
        this.data = data

        // A GONE entry hides the whole row and skips every update, so the children keep what an
        // earlier bind set.
        if (data.visibilityType == EntryResponseVisibilityType.GONE) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE

            updateRequestView()
            updateResponseView()
            updateCardsView()
            updateDeleteViews()
            updateForTabletMode()
        }
    }
}
