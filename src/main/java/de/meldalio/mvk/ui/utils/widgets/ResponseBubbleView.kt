/*
 * A ConstraintLayout that shows one conversation entry's response as a list of response rows, a
 * flag icon and a date label. Each constructor inflates the same layout, looks up the child views
 * and offsets the date label. bind stores the entry and the delete-page flag, then, in order,
 * shows or hides the rows list, passes on the click callbacks, fills the date label, sets the
 * selection background and tints the flag. Assign the callbacks before calling bind, because bind
 * reads their current values. updateMaxWidth limits the width of the text rows and the date label.
 */
package de.meldalio.mvk.ui.utils.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import extensions.resolveColor
import de.meldalio.mvk.core.source.local.model.conversation.ConversationEntry
import de.meldalio.mvk.core.source.local.model.enums.EntryResponseVisibilityType
import gf.DateFormatUtils
import com.welvotra.sdks.smartvoicekitwidgets.Colors as ColorIds
import com.welvotra.sdks.smartvoicekitwidgets.Layouts as LayoutIds
import com.welvotra.sdks.smartvoicekitwidgets.ViewIds
import java.util.Date

class ResponseBubbleView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        // Inflating must come before initViews, because findViewById only finds children that are
        // already in this layout.
        View.inflate(getContext(), LayoutIds.view_response_bubble, this)
        initViews()
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(getContext(), LayoutIds.view_response_bubble, this)
        initViews()
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(getContext(), LayoutIds.view_response_bubble, this)
        initViews()
        initView(attrs)

    }

    private fun initViews() {
        responsesListView = findViewById(ViewIds.response_messages_container_mvk)
        ivFlag = findViewById(ViewIds.response_iv_feedback_flag_mvk)
        tvDetails = findViewById(ViewIds.response_tv_details_mvk)
        measureDetails()
    }

    private fun measureDetails() {
        // Shift the details label down by half of its unconstrained measured height
        tvDetails.measure(MeasureSpec.makeMeasureSpec(0,0), MeasureSpec.makeMeasureSpec(0,0))
        tvDetails.translationY = tvDetails.measuredHeight / 2F
    }

    lateinit var responsesListView: ResponsesListView
        private set
    lateinit var ivFlag: ImageView
        private set
    lateinit var tvDetails: TextView
        private set
    /**
     * Written only by bind. The private helpers read it, so calling them before the first bind
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var data: ConversationEntry
    private var isOnDeletePage: Boolean = false
    /**
     * Both callbacks are read only inside bind, so a change made after bind has no effect until
     * the next bind.
     */
    var clickCallback: ((ConversationEntry) -> Unit)? = null
    var longClickCallback: ((ConversationEntry) -> Unit)? = null

    private fun initView(attrs: AttributeSet?) {
    }

    /**
     * On the delete page, only the click callback is forwarded. The long-click callback is
     * forwarded only off that page.
     */
    private fun setClickCallbacks() {
        if (isOnDeletePage) {
            responsesListView.setClickCallback(clickCallback)
        } else {
            responsesListView.setClickCallback(clickCallback)
            responsesListView.setLongClickCallback(longClickCallback)
        }
    }

    /**
     * In selection mode, only a selected entry gets the highlight colour. Any other entry turns
     * transparent.
     */
    private fun setSelectionModeViews() {
        if (data.isResponseSelected) {
            setBackgroundColor(resolveColor(context, ColorIds.selected_response_background))
        } else {
            setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * Leaving selection mode also resets the elevation to 0, which setSelectionModeViews never
     * changes.
     */
    private fun unsetSelectionModeViews() {
        setBackgroundColor(Color.TRANSPARENT)
        elevation = 0F
    }

    private fun updateDetails() {
        val timestamp = data.timestamp
        // Date(long) treats the timestamp as milliseconds since the epoch.
        val date = Date(timestamp);
        tvDetails.setText(DateFormatUtils.formatDate(date, context))
        // The text is set on every bind, but the label is then hidden each time.
        tvDetails.visibility = GONE
    }

    private fun updateResponsesListView() {
        // The list decides from the entry whether it has anything to show. It is bound only when
        // shown, which avoids binding rows that stay invisible.
        if (responsesListView.willBeDisplayed(data)) {
            responsesListView.visibility = VISIBLE
            responsesListView.bind(data, isOnDeletePage)
        } else {
            responsesListView.visibility = GONE
        }
    }

    private fun updateSelectionModeViews(isInSelectionMode: Boolean) {
        if (isInSelectionMode) {
            setSelectionModeViews()
        } else {
            unsetSelectionModeViews()
        }
    }

    fun bind(data: ConversationEntry, isOnDeletePage: Boolean, isInSelectionMode: Boolean) {
        this.data = data
        this.isOnDeletePage = isOnDeletePage
        // The flag is hidden on the delete page, but this method never makes it visible again. Off
        // that page, it keeps whatever visibility it had before.
        if (isOnDeletePage) {
            ivFlag.visibility = GONE
        }
        updateResponsesListView()
        setClickCallbacks()
        updateDetails()
        updateSelectionModeViews(isInSelectionMode)
        // COLLAPSE entries get the collapsed tint. Every other visibility type gets the
        // feedback-flag tint.
        when (data.visibilityType) {
            EntryResponseVisibilityType.COLLAPSE -> ivFlag.setImageTintList(
                ColorStateList.valueOf(
                    resolveColor(
                        context,
                        ColorIds.collapsed_response_tint
                    )
                )
            )
            else -> ivFlag.imageTintList =
                ColorStateList.valueOf(
                    resolveColor(
                        context,
                        ColorIds.feedback_flag_tint
                    )
                )
        }
    }

    fun updateMaxWidth(maxWidth: Int) {
        // Only ResponseRowTextView rows are limited, on both their message and global-command
        // labels. Other row types keep their width.
        responsesListView.responseViews.forEach {
            if (it is ResponseRowTextView) {
                it.tvMessage.maxWidth = maxWidth
                it.tvGlobalCommand.maxWidth = maxWidth
            }
        }
        tvDetails.maxWidth = maxWidth
    }

    companion object
}
