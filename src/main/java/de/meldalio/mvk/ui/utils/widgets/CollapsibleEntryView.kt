/*
 * Shows one clickable row for a collapsible history entry, made of a localized message, an expand
 * arrow and a selection overlay. The layout is inflated and its children are looked up during
 * construction. bind then routes clicks on the text, the arrow and the row itself to
 * clickCallback, and restyles the arrow and text for the entry's state and for selection mode.
 */
package de.meldalio.mvk.ui.utils.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import app.config.AppConfig
import com.welvotra.sdks.smartvoicekitwidgets.Colors as ColorIds
import com.welvotra.sdks.smartvoicekitwidgets.Layouts as LayoutIds
import com.welvotra.sdks.smartvoicekitwidgets.StringResources
import com.welvotra.sdks.smartvoicekitwidgets.ViewIds
import de.meldalio.mvk.ui.model.history.CollapsibleEntry
import qg.DensityUtils
import extensions.localizedResources
import extensions.resolveColor
import java.util.Locale

class CollapsibleEntryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    var clickCallback: ((data: CollapsibleEntry) -> Unit)? = null

    // the layout has to be inflated before the child views are looked up
    init {
        inflate(context, LayoutIds.view_collapsible_entry, this)
    }

    private val containerMessage: RelativeLayout = findViewById(ViewIds.container_message)
    private val tvMessage: TextView = findViewById(ViewIds.tv_message)

    /**
     * The message is loaded in the app's configured language, not the device locale, so it follows
     * the in-app language setting.
     */
    init {
        tvMessage.text = context.localizedResources(
            Locale(AppConfig.instance.localeSettings().languageCode())
        ).getString(StringResources.collapsible_entry_message)
    }

    /**
     * Property initializers and init blocks run in source order, so these lookups also happen
     * after inflation.
     */
    val btnExpand: ImageButton = findViewById(ViewIds.btn_expand)
    var selectionOverlay: View = findViewById(ViewIds.selection_overlay)

    init {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
    }

    private fun setCollapsedViews() {
        btnExpand.scaleY = 1f
        btnExpand.imageTintList = ColorStateList.valueOf(context.resolveColor(ColorIds.collapsed_foreground))
        tvMessage.setTextColor(context.resolveColor(ColorIds.collapsed_foreground))
    }

    private fun setExpandedViews() {
        // A scaleY of -1 flips the arrow upside down to mark the expanded state; setCollapsedViews
        // restores it to 1.
        btnExpand.scaleY = -1f;
        btnExpand.imageTintList = ColorStateList.valueOf(context.resolveColor(ColorIds.expanded_foreground))
        tvMessage.setTextColor(context.resolveColor(ColorIds.expanded_foreground))
    }

    private fun setSelectionViews() {
        selectionOverlay.visibility = View.VISIBLE
    }

    private fun unsetSelectionViews() {
        selectionOverlay.visibility = View.GONE
    }

    /**
     * The same tablet inset is applied on both horizontal sides, while top and bottom padding are
     * kept.
     */
    private fun updateForTabletMode(view: View) {
        val horizontalPadding: Int = DensityUtils.tabletInset(context)
        val endPadding: Int = DensityUtils.tabletInset(context)
        view.setPadding(
            horizontalPadding,
            view.paddingTop,
            endPadding,
            view.paddingBottom
        )
    }

    fun bind(
        data: CollapsibleEntry,
        isInSelectionMode: Boolean
    ) {
        // All three targets report the same entry, so a tap anywhere on the row has the same
        // effect.
        tvMessage.setOnClickListener { clickCallback?.invoke(data) }

        btnExpand.setOnClickListener { clickCallback?.invoke(data) }
        setOnClickListener { clickCallback?.invoke(data) }

        if (data.isCollapsed) {
            setCollapsedViews()
        } else {
            setExpandedViews()
        }

        // The overlay depends only on the mode, not on whether this entry is selected.
        if (isInSelectionMode) {
            setSelectionViews()
        } else {
            unsetSelectionViews()
        }
    }

    /**
     * Only the message text is capped; the arrow and the overlay keep their own sizes.
     */
    fun updateMaxWidth(maxWidth: Int) {

        tvMessage.maxWidth = maxWidth


    }
}
