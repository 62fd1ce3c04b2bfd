/*
 * Shows one contextual menu action as an icon and a label, stacked vertically and centred. Each
 * constructor inflates the layout into the view itself and then looks up the two children. bind
 * fills them from a UiContextualMenuItem and sends taps to the item's callback with the entry,
 * text and view it was given.
 */
package com.welvotra.sdks.smartvoicekitwidgets.conversation.contextualmenu

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry
import com.welvotra.sdks.smartvoicekitcommons.data.model.UiContextualMenuItem
import com.welvotra.sdks.smartvoicekitwidgets.Layouts
import com.welvotra.sdks.smartvoicekitwidgets.ViewIds

class ContextualMenuItemView : LinearLayout {

  private val tvLabel: TextView
  private val ivIcon: ImageView

  constructor(context: Context) : super(context) {
    inflate(context, Layouts.contextualMenuItem, this)
    orientation = VERTICAL
    gravity = Gravity.CENTER
    tvLabel = findViewById(ViewIds.contextualMenuLabel)
    ivIcon = findViewById(ViewIds.contextualMenuIcon)

    initView(null)
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    inflate(context, Layouts.contextualMenuItem, this)
    orientation = VERTICAL
    gravity = Gravity.CENTER
    tvLabel = findViewById(ViewIds.contextualMenuLabel)
    ivIcon = findViewById(ViewIds.contextualMenuIcon)

    initView(attrs)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context, attrs, defStyleAttr
  ) {
    inflate(context, Layouts.contextualMenuItem, this)
    orientation = VERTICAL
    gravity = Gravity.CENTER
    tvLabel = findViewById(ViewIds.contextualMenuLabel)
    ivIcon = findViewById(ViewIds.contextualMenuIcon)

    initView(attrs)
  }

  private fun initView(attrs: AttributeSet?) {

  }


  fun bind(
    item: UiContextualMenuItem,
    entry: ConversationEntry,
    text: String?,
    view: View?,
  ) {
    // The view takes the menu item's id, so a parent can find or tell apart item views by it.
    id = item.id
    ivIcon.setImageDrawable(item.icon)
    tvLabel.text = item.niceName

    // Only the label and icon get listeners, not the container. Calling bind again replaces both
    // listeners, and a null callback makes taps do nothing.
    listOf(tvLabel, ivIcon).forEach { child ->
      child.setOnClickListener {
        item.callback?.invoke(entry, text, view)
      }
    }
  }
}
