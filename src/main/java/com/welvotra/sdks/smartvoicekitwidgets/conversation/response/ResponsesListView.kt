/*
 * Renders the response side of one conversation entry as a vertical stack of rows. bind rebuilds
 * the stack on each call: one row per response message, then a trailing loading row while delivery
 * is still in progress, unless the view is on the delete page. Every row is tracked in
 * responseViews, so padding can be applied to the finished set in one pass. willBeDisplayed tells
 * a caller in advance whether an entry yields any row at all.
 */
package com.welvotra.sdks.smartvoicekitwidgets.conversation.response

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationResponseRowType
import com.welvotra.sdks.smartvoicekitcommons.data.model.enums.DeliveryStatus
import com.welvotra.sdks.smartvoicekitwidgets.DimensionIds
import qg.getDimension
import qg.setPadding
import kotlin.math.roundToInt

internal class ResponsesListView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    // Statuses for which a trailing loading row is appended; willBeDisplayed checks the same list.
    private val displayLoadingViewStatuses =
        listOf(DeliveryStatus.SENDING, DeliveryStatus.RECEIVING, DeliveryStatus.NEW)
    lateinit var data: ConversationEntry
    // Holds the rows in the order they were added, including the loading row, so the padding loop
    // in bind reaches all of them.
    val responseViews = arrayListOf<View>()

    var clickCallback: ((ConversationEntry) -> Unit)? = null
    var longClickCallback: ((ConversationEntry) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    // Adds a loading row while the entry is still being delivered
    private fun addLoadingResponseView(data: ConversationEntry) {
        if (displayLoadingViewStatuses.contains(data.deliveryStatus)) {
            ResponseRowLoadingView(context).also { view ->
                addView(view)
                responseViews.add(view)
            }
        }
    }

    // Clears both the layout and responseViews first, so rebinding a reused view never keeps rows
    // from a previous entry.
    fun bind(data: ConversationEntry, isOnDeletePage: Boolean) {
        this.data = data
        removeAllViews()
        responseViews.clear()
        // Each row receives the whole entry plus its index and picks its own message from that.
        data.response?.messages?.forEachIndexed { index, row ->
            (when (row.type) {
                ConversationResponseRowType.LOADING -> ResponseRowLoadingView(context)
                else -> ResponseRowTextView(context)
            }).let { view ->
                view.bind(data, index)
                view.setOnClickListener {
                    clickCallback?.let {
                        it(data)
                    }
                }
                view.setOnLongClickListener {
                    longClickCallback?.let {
                        it(data)
                    }
                    // Returning true consumes the long press, so the plain click listener does not
                    // also fire.
                    true
                }
                addView(view)
                responseViews.add(view)
            }
        }

        // On the delete page no loading row is appended, so an entry with no messages renders
        // empty there.
        if (!isOnDeletePage) {
            addLoadingResponseView(data)
        }

        // Padding runs after the loading row is added, so that row gets the same padding as the
        // message rows.
        responseViews.forEach { responseView ->
            if (isOnDeletePage) {
                responseView.setPadding(
                    top = context.getDimension(DimensionIds.responsePaddingTop).roundToInt()
                )
            } else {
                responseView.setPadding(
                    context.getDimension(DimensionIds.responsePaddingStart).roundToInt(),
                    context.getDimension(DimensionIds.responsePaddingTop).roundToInt()
                )
            }
        }
    }

    // For example, an entry with no messages and status NEW returns true because it still gets a
    // loading row; with no messages and any status outside the list it returns false.
    fun willBeDisplayed(data: ConversationEntry): Boolean {
        return (data.response?.messages?.isNotEmpty() == true) ||
            displayLoadingViewStatuses.contains(data.deliveryStatus)
    }
}
