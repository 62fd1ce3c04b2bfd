/*
 * Draws a collapsible conversation header row with an expand arrow, an optional bot icon and a
 * localised label. Each constructor inflates the layout into the view, looks up the children and
 * sets the label text once. bind then shows a CollapsibleHeaderEntry: the collapsed flag picks the
 * arrow direction and colours, and the selection-mode flag shows or hides an overlay. Every tap on
 * the label, the arrow or the row reports the bound entry through clickCallback. updateMaxWidth
 * caps the label width separately.
 */
package com.welvotra.sdks.smartvoicekitwidgets.conversation.entry

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.welvotra.sdks.smartvoicekitcommons.SdkConfig
import com.welvotra.sdks.smartvoicekitcommons.data.model.CollapsibleHeaderEntry
import com.welvotra.sdks.smartvoicekitcommons.enums.Skin
import com.welvotra.sdks.smartvoicekitwidgets.DimensionIds
import com.welvotra.sdks.smartvoicekitwidgets.Layouts
import com.welvotra.sdks.smartvoicekitwidgets.StringResources
import com.welvotra.sdks.smartvoicekitwidgets.ViewIds
import extensions.contextColour
import extensions.contextDrawable
import extensions.localizedResources
import qg.DensityUtils
import java.util.Locale

class EntryCollapsibleHeaderView : FrameLayout {

  private val containerMessage: RelativeLayout
  private val tvMessage: TextView
  private val ivBot: ImageView
  val btnExpand: ImageButton
  var selectionOverlay: View

  /**
   * The callback is read when a tap happens, so it can be set before or after bind; while it is
   * null, taps do nothing.
   */
  var clickCallback: ((entry: CollapsibleHeaderEntry) -> Unit)? = null

  constructor(context: Context) : super(context) {
    inflate(context, Layouts.collapsibleHeader, this)
    containerMessage = findViewById(ViewIds.containerMessage)
    tvMessage = findViewById(ViewIds.tvMessage)
    // The label's language comes from the SDK's vocalisation language setting rather than the
    // device locale, and it is fixed once the view is constructed.
    tvMessage.text = context.localizedResources(
      Locale(SdkConfig.settings().vocalisationLanguage())
    ).getString(StringResources.collapsibleHeaderLabel)
    ivBot = findViewById(ViewIds.ivBot)
    btnExpand = findViewById(ViewIds.btnExpand)
    selectionOverlay = findViewById(ViewIds.selectionOverlay)

    initView(null)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    inflate(context, Layouts.collapsibleHeader, this)
    containerMessage = findViewById(ViewIds.containerMessage)
    tvMessage = findViewById(ViewIds.tvMessage)
    tvMessage.text = context.localizedResources(
      Locale(SdkConfig.settings().vocalisationLanguage())
    ).getString(StringResources.collapsibleHeaderLabel)
    ivBot = findViewById(ViewIds.ivBot)
    btnExpand = findViewById(ViewIds.btnExpand)
    selectionOverlay = findViewById(ViewIds.selectionOverlay)

    initView(attrs)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context, attrs, defStyleAttr
  ) {
    inflate(context, Layouts.collapsibleHeader, this)
    containerMessage = findViewById(ViewIds.containerMessage)
    tvMessage = findViewById(ViewIds.tvMessage)
    tvMessage.text = context.localizedResources(
      Locale(SdkConfig.settings().vocalisationLanguage())
    ).getString(StringResources.collapsibleHeaderLabel)
    ivBot = findViewById(ViewIds.ivBot)
    btnExpand = findViewById(ViewIds.btnExpand)
    selectionOverlay = findViewById(ViewIds.selectionOverlay)

    initView(attrs)
  }

  private fun initView(attrs: AttributeSet?) {

  }

  /**
   * The collapsed state uses one colour attribute for both the arrow tint and the label, while the
   * expanded state reads separate tint and text attributes.
   */
  private fun setCollapsedViews() {
    btnExpand.scaleY = 1f
    btnExpand.imageTintList = ColorStateList.valueOf(
      context.contextColour(attr = DimensionIds.collapsedColour)
    )

    // The bot icon appears only with the ORANGE skin; with any other skin it is GONE and takes no
    // space in the layout.
    if (SdkConfig.skin == Skin.ORANGE) {
      ivBot.visibility = View.VISIBLE
      ivBot.setImageDrawable(context.contextDrawable(attr = DimensionIds.collapsedBotIcon))
    } else {
      ivBot.visibility = View.GONE
    }

    tvMessage.setTextColor(context.contextColour(attr = DimensionIds.collapsedColour))
  }

  private fun setExpandedViews() {
    // A vertical scale of -1 shows the same arrow drawable upside down, so no second icon is
    // needed; setCollapsedViews sets it back to 1.
    btnExpand.scaleY = -1f
    btnExpand.imageTintList = ColorStateList.valueOf(
      context.contextColour(attr = DimensionIds.expandedTint)
    )

    if (SdkConfig.skin == Skin.ORANGE) {
      ivBot.visibility = View.VISIBLE
      ivBot.setImageDrawable(context.contextDrawable(attr = DimensionIds.expandedBotIcon))
    } else {
      ivBot.visibility = View.GONE
    }

    tvMessage.setTextColor(context.contextColour(attr = DimensionIds.expandedTextColour))
  }

  private fun setSelectionViews() {
    selectionOverlay.visibility = View.VISIBLE
  }

  private fun unsetSelectionViews() {
    selectionOverlay.visibility = View.GONE
  }

  /**
   * This replaces the left and right padding with the tablet inset and keeps top and bottom, so
   * repeated calls give the same result.
   */
  private fun updateForTabletMode(view: View) {
    view.setPadding(
      DensityUtils.tabletInset(context), view.paddingTop,
      DensityUtils.tabletInset(context), view.paddingBottom
    )
  }

  fun bind(data: CollapsibleHeaderEntry, isInSelectionMode: Boolean) {

    // Listeners are replaced on each bind, so a reused view reports the entry it was last bound
    // to.
    tvMessage.setOnClickListener { clickCallback?.invoke(data) }
    btnExpand.setOnClickListener { clickCallback?.invoke(data) }
    this.setOnClickListener { clickCallback?.invoke(data) }

    // Each branch here and below sets every property the other branch touches, so a reused view
    // keeps nothing from an earlier entry.
    if (data.isCollapsed) {
      setCollapsedViews()
    } else {
      setExpandedViews()
    }

    if (isInSelectionMode) {
      setSelectionViews()
    } else {
      unsetSelectionViews()
    }

    updateForTabletMode(containerMessage)
  }

  fun updateMaxWidth(maxWidth: Int) {
    // This caps the label's width in pixels, so callers must pass a pixel value.
    tvMessage.maxWidth = maxWidth
  }
}
