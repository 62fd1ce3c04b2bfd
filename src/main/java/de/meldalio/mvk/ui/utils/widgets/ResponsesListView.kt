package de.meldalio.mvk.ui.utils.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.welvotra.sdks.smartvoicekitwidgets.DimensionIds
import de.meldalio.mvk.core.source.local.model.conversation.ConversationEntry
import de.meldalio.mvk.core.source.local.model.conversation.ConversationResponseRowType
import de.meldalio.mvk.core.source.local.model.enums.DeliveryStatus
import qg.getDimension
import qg.setPadding
import kotlin.math.roundToInt

/**
 * Vertical list of the response rows of one conversation entry, rebuilt on every bind: a text row
 * per message and, while the entry is still being delivered, a loading row.
 */
class ResponsesListView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    // Delivery states in which a trailing loading row follows the message rows.
    private val displayLoadingViewStatuses =
        listOf(DeliveryStatus.SENDING, DeliveryStatus.RECEIVING, DeliveryStatus.NEW)
    val responseViews = arrayListOf<View>()

    private var clickCallback: ((ConversationEntry) -> Unit)? = null
    private var longClickCallback: ((ConversationEntry) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    fun setClickCallback(callback: ((ConversationEntry) -> Unit)?) {
        clickCallback = callback
    }

    fun setLongClickCallback(callback: ((ConversationEntry) -> Unit)?) {
        longClickCallback = callback
    }

    fun bind(data: ConversationEntry, isOnDeletePage: Boolean) {
        removeAllViews()
        responseViews.clear()
        data.response?.messages?.forEachIndexed { index, row ->
            val view: View = when (row.type) {
                ConversationResponseRowType.LOADING -> ResponseRowLoadingView(context).also { it.bind(data, index) }
                else -> ResponseRowTextView(context).also { it.bind(data, index) }
            }
            view.setOnClickListener { clickCallback?.invoke(data) }
            // The long press is consumed even without a callback, so no plain click follows it.
            view.setOnLongClickListener {
                longClickCallback?.invoke(data)
                true
            }
            addView(view)
            responseViews.add(view)
        }

        // The delete page shows no loading row.
        if (!isOnDeletePage && displayLoadingViewStatuses.contains(data.deliveryStatus)) {
            ResponseRowLoadingView(context).also { view ->
                addView(view)
                responseViews.add(view)
            }
        }

        // The delete page uses only the top padding, without the start inset.
        responseViews.forEach { responseView ->
            if (isOnDeletePage) {
                responseView.setPadding(top = context.getDimension(DimensionIds.responsePaddingTop).roundToInt())
            } else {
                responseView.setPadding(
                    context.getDimension(DimensionIds.responsePaddingStart).roundToInt(),
                    context.getDimension(DimensionIds.responsePaddingTop).roundToInt()
                )
            }
        }
    }

    /** True when bind draws something off the delete page: a message row or a loading row. */
    fun willBeDisplayed(data: ConversationEntry): Boolean =
        data.response?.messages?.isNotEmpty() == true ||
            displayLoadingViewStatuses.contains(data.deliveryStatus)
}
