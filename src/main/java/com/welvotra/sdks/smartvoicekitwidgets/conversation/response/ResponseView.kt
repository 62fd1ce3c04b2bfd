/*
 * The response area of a conversation entry: a list of response rows, a feedback flag icon and a
 * details line holding the formatted timestamp. Every constructor inflates the same layout and
 * looks up the same children. The owner calls bind with the entry and the delete-page and
 * selection-mode flags. bind then updates, in a fixed order, the row list, background, click
 * callbacks, details text and tablet padding, and finally tints the flag. updateMaxWidth can later
 * cap the width of the text rows and the details line.
 */
package com.welvotra.sdks.smartvoicekitwidgets.conversation.response

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.View.MeasureSpec.UNSPECIFIED
import android.view.View.MeasureSpec.makeMeasureSpec
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.welvotra.sdks.smartvoicekitcommons.SdkConfig
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry
import com.welvotra.sdks.smartvoicekitcommons.data.model.enums.EntryResponseVisibilityType
import com.welvotra.sdks.smartvoicekitcommons.enums.Feedback
import com.welvotra.sdks.smartvoicekitcommons.enums.Skin
import com.welvotra.sdks.smartvoicekitwidgets.DimensionIds
import com.welvotra.sdks.smartvoicekitwidgets.Layouts
import com.welvotra.sdks.smartvoicekitwidgets.ViewIds

import gf.ContextColourKt
import gf.DateFormatUtils
import qg.DensityUtils

import java.util.Date

class ResponseView : ConstraintLayout {
    constructor(context: Context) : super(context) {
        View.inflate(context, Layouts.response, this)

        responsesListView = findViewById(ViewIds.responseMessagesContainer)
        ivFlag = findViewById(ViewIds.responseFeedbackFlag)
        tvDetails = findViewById(ViewIds.responseTvDetails)
        // Measuring with an unspecified size gives the details view its natural height. Shifting
        // it down by half that height offsets it below its laid-out position: for example, a 40px
        // tall view moves down 20px.
        val measureSpec = makeMeasureSpec(0, UNSPECIFIED)
        tvDetails.measure(measureSpec, measureSpec)
        tvDetails.translationY = tvDetails.measuredHeight.toFloat() / 2

        initView(null)
    }

    /**
     * Set only by bind. The private helpers read it, so calling them before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var data: ConversationEntry
    private var isOnDeletePage: Boolean = false
    private val ivFlag: ImageView
    val tvDetails: TextView

    internal val responsesListView: ResponsesListView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, Layouts.response, this)

        responsesListView = findViewById(ViewIds.responseMessagesContainer)
        ivFlag = findViewById(ViewIds.responseFeedbackFlag)
        tvDetails = findViewById(ViewIds.responseTvDetails)
        val measureSpec = makeMeasureSpec(0, UNSPECIFIED)
        tvDetails.measure(measureSpec, measureSpec)
        tvDetails.translationY = tvDetails.measuredHeight.toFloat() / 2

        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        View.inflate(context, Layouts.response, this)

        responsesListView = findViewById(ViewIds.responseMessagesContainer)
        ivFlag = findViewById(ViewIds.responseFeedbackFlag)
        tvDetails = findViewById(ViewIds.responseTvDetails)
        val measureSpec = makeMeasureSpec(0, UNSPECIFIED)
        tvDetails.measure(measureSpec, measureSpec)
        tvDetails.translationY = tvDetails.measuredHeight.toFloat() / 2

        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {}

    /**
     * Read by setClickCallbacks during bind, so a newly assigned callback takes effect on the next
     * bind.
     */
    var clickCallback: ((ConversationEntry) -> Unit)? = null
    var longClickCallback: ((ConversationEntry) -> Unit)? = null

    private fun setClickCallbacks() {
        // On the delete page only the click callback is passed on, and the list's long-click
        // callback keeps whatever value it had.
        if (isOnDeletePage) {
            responsesListView.clickCallback = clickCallback
        } else {
            responsesListView.clickCallback = clickCallback
            responsesListView.longClickCallback = longClickCallback
        }
    }

    private fun setSelectionModeViews() {
        // In selection mode a selected entry gets the themed selection colour and an unselected
        // one a transparent background.
        if (data.isResponseSelected) {
            setBackgroundColor(
                ContextColourKt.resolveColor(
                    context = context,
                    resourceId = DimensionIds.selectedBackgroundColor
                )
            )
        } else {
            setBackgroundColor(Color.TRANSPARENT)
        }
    }

    private fun unsetSelectionModeViews() {
        setBackgroundColor(Color.TRANSPARENT)
        // Elevation is reset only when leaving selection mode; setSelectionModeViews never changes
        // it.
        elevation = 0f
    }

    private fun updateDetails() {
        val timestamp = data.timestamp
        val date = Date(timestamp)
        tvDetails.text = DateFormatUtils.formatDate(date = date, context = context)
        tvDetails.visibility = View.GONE
    }

    private fun updateForTabletMode() {
        // Only the left and right padding are replaced, and top and bottom keep their values. On
        // the delete page the padding is not changed at all.
        if (!isOnDeletePage) {
            setPadding(
                DensityUtils.getTabletPadding(context),
                paddingTop,
                DensityUtils.getTabletPadding(context),
                paddingBottom
            )
        }
    }

    private fun updateResponsesListView() {
        // The list is bound only when willBeDisplayed accepts the entry; otherwise it is hidden
        // without being rebound.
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

    fun bind(
        data: ConversationEntry,
        isOnDeletePage: Boolean,
        isInSelectionMode: Boolean
    ) {
        this.data = data
        this.isOnDeletePage = isOnDeletePage

        // The flag shows only for votes in responseVotesList. With the MAGENTA and MAGENTATV skins
        // that list is empty, so the flag stays hidden.
        ivFlag.visibility = if (responseVotesList.contains(data.vote)) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // On the delete page the flag is hidden for every skin except ORANGE, which overrides the
        // vote check above.
        if (isOnDeletePage && SdkConfig.skin != Skin.ORANGE
        ) {
            ivFlag.visibility = View.GONE
        }

        // data and isOnDeletePage must be stored before these helpers run, because each helper
        // reads the fields rather than parameters.
        updateResponsesListView()
        updateSelectionModeViews(isInSelectionMode)
        setClickCallbacks()
        updateDetails()
        updateForTabletMode()

        // COLLAPSE entries get the alternate tint on the flag, and all other types get the regular
        // flag tint.
        when (data.visibilityType) {
            EntryResponseVisibilityType.COLLAPSE -> {
                ivFlag.imageTintList =
                    ColorStateList.valueOf(
                        ContextColourKt.resolveColor(
                            context,
                            resourceId = DimensionIds.alternateTintColor
                        )
                    )
            }
            else -> {
                ivFlag.imageTintList =
                    ColorStateList.valueOf(
                        ContextColourKt.resolveColor(
                            context,
                            resourceId = DimensionIds.flagTintColor
                        )
                    )
            }
        }
    }

    fun updateMaxWidth(maxWidth: Int) {
        // Only ResponseRowTextView rows are capped; the safe cast skips any other row view type.
        responsesListView.responseViews.forEach { view ->
            (view as? ResponseRowTextView)?.apply {
                this.tvMessage.maxWidth = maxWidth
                this.tvGlobalCommand.maxWidth = maxWidth
            }
        }
        tvDetails.maxWidth = maxWidth
    }

    companion object {
        /**
         * Computed once, when the companion object is first initialised, from the skin configured
         * at that moment. A later change to SdkConfig.skin does not update it.
         */
        private val responseVotesList: List<Feedback> =
            when (SdkConfig.skin) {
                Skin.MAGENTA, Skin.MAGENTATV ->
                    emptyList()
                else ->
                    listOf(
                        Feedback.SPEECH_UNDERSTOOD_WRONG_SKILL_INVOKED,
                        Feedback.SPEECH_VOCALISED_WRONGLY
                    )
            }
    }
}
