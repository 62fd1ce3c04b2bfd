/*
 * Lays out a horizontally scrollable row of contextual menu actions for one conversation entry.
 * bind clears the row, then builds one ContextualMenuItemView per item in list order and passes
 * each the same entry, text and view. It then posts an optional completion action. The row is an
 * inner LinearLayout, because a HorizontalScrollView holds a single direct child.
 */
package com.welvotra.sdks.smartvoicekitwidgets.conversation.contextualmenu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry
import com.welvotra.sdks.smartvoicekitcommons.data.model.UiContextualMenuItem
import qg.DensityUtils

class ContextualMenuView : HorizontalScrollView {

  interface ContextualMenuCallback {
    fun onEntryDismissed(entry: ConversationEntry)
    fun onEntryLongPress(entry: ConversationEntry)
    fun onTextSelected(text: String?, view: View?)
    fun onFeedbackButtonClick(
      entry: ConversationEntry,
      feedbackValue: Int? = null
    )

    /**
     * This has an empty default body, so implementers may leave entry clicks unhandled.
     */
    fun onEntryClick(entry: ConversationEntry) {}
  }

  private val linearLayout = LinearLayout(context).apply {
    orientation = LinearLayout.HORIZONTAL
    // Wrap-content width lets the row grow wider than the scroll view, which is what lets it
    // scroll.
    layoutParams = ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.WRAP_CONTENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
  }

  var clickCallback: ((uiContextualMenuItem: UiContextualMenuItem, conversationEntry: ConversationEntry) -> Unit)? =
    null

  /**
   * Both shorter constructors chain to the three-argument one with null attributes and a zero
   * style, so setup runs in one place.
   */
  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context, attrs, defStyleAttr
  ) {
    addView(linearLayout)
    updateForTabletMode()
  }

  private fun updateForTabletMode() {
    // Only the left and right padding change, both to the tablet inset; top and bottom keep their
    // current values.
    setPadding(DensityUtils.tabletInset(context), paddingTop, DensityUtils.tabletInset(context), paddingBottom)
  }

  fun bind(
    contextualMenuItems: List<UiContextualMenuItem>,
    entry: ConversationEntry,
    text: String?,
    view: View?,
    then: (() -> Unit)? = null
  ) {
    // Clearing first means a rebind replaces the items instead of appending to them, and an empty
    // list leaves an empty row.
    linearLayout.removeAllViews()
    contextualMenuItems.forEach { item ->
      val contextualMenuItemView = ContextualMenuItemView(context)
      contextualMenuItemView.bind(item, entry, text, view)
      linearLayout.addView(contextualMenuItemView)
    }
    // then is posted rather than called, so it runs later on the UI thread after bind has
    // returned; when it is null, the posted action does nothing.
    post { then?.invoke() }
  }
}
