/*
 * Renders one conversation entry as a partner card, filling a layout inflated into this
 * LinearLayout with smart-card texts, a logo and an icon. The constructor looks up every child
 * view once, and bind later reads the entry's smart-card data to set texts, choose between the
 * large and small logo, shape the icon's corners and show or hide the footer. Clicks on the action
 * text or the icon pass the bound entry to ClickDispatcher through EntryClickListener.
 */
package com.welvotra.sdks.smartvoicekitwidgets.conversation.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry
import com.welvotra.sdks.smartvoicekitwidgets.Colors
import com.welvotra.sdks.smartvoicekitwidgets.Layouts
import com.welvotra.sdks.smartvoicekitwidgets.RoundedCornerImageView
import com.welvotra.sdks.smartvoicekitwidgets.ViewIds
import gf.dp
import gf.getColorSafely
import hf.ClickDispatcher
import qg.ImageLoader
import qg.TextBinder
import qg.UrlUtils

class CardPartner(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : LinearLayout(context, attrs, defStyleAttr), ConversationBinder {

    val header: ViewGroup
    val body: ViewGroup
    val footer: ViewGroup
    val dividerTop: View
    val dividerBottom: View
    val ivLogoSmall: ImageView
    val ivLogoLarge: ImageView
    val tvTitle: TextView
    val tvSubTitle: TextView
    val tvText: TextView
    val tvSubText: TextView
    internal val ivIcon: RoundedCornerImageView
    val tvAction: TextView

    /**
     * The layout must be inflated before the lookups below, since each id is searched inside this
     * view.
     */
    init {
        inflate(context, Layouts.cardPartner, this)

        header = findViewById(ViewIds.header)
        body = findViewById(ViewIds.body)
        footer = findViewById(ViewIds.footer)
        dividerTop = findViewById(ViewIds.dividerTop)
        dividerBottom = findViewById(ViewIds.dividerBottom)
        ivLogoSmall = findViewById(ViewIds.ivPartnerLogoSmall)
        ivLogoLarge = findViewById(ViewIds.ivPartnerLogoLarge)
        tvTitle = findViewById(ViewIds.tvTitle)
        tvSubTitle = findViewById(ViewIds.tvSubtitle)
        tvText = findViewById(ViewIds.tvText)
        tvSubText = findViewById(ViewIds.tvSubtext)
        ivIcon = findViewById(ViewIds.ivIcon)
        tvAction = findViewById(ViewIds.tvActionText)

        // A TextView must be selected for a marquee to run, if its layout sets one.
        tvText.isSelected = true
    }

    /**
     * Both shorter constructors use a defStyleAttr of 0, and the context-only one passes null
     * attrs.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null, 0)

    override fun bind(data: ConversationEntry) {
        tvTitle.isSelected = true

        // If the response, smartcard or its data is null, this block is skipped and the views keep
        // what an earlier bind put there; only the click listeners below are reset.
        data.response?.smartcard?.data?.let { smartcard ->
            TextBinder.bind(tvTitle, smartcard.titleText)
            TextBinder.bind(tvSubTitle, smartcard.subTitle)
            TextBinder.bind(tvText, smartcard.text)
            TextBinder.bind(tvSubText, smartcard.subText)
            TextBinder.bind(tvAction, smartcard.actionText)

            // With no title, only the large logo may show; with a title, only the small one. For
            // example, title "X" with a blank logoUrl hides both.
            if (smartcard.titleText.isNullOrBlank()) {
                ivLogoSmall.visibility = GONE

                if (UrlUtils.UrlValidator.isValid(smartcard.logoUrl)) {
                    ivLogoLarge.visibility = VISIBLE
                    ImageLoader.load(
                        ivLogoLarge,
                        smartcard.logoUrl,
                        context.getColorSafely(Colors.logoLarge)
                    )
                } else {
                    ivLogoLarge.visibility = GONE
                }
            } else {
                ivLogoLarge.visibility = GONE

                if (smartcard.logoUrl.isNullOrBlank()) {
                    ivLogoSmall.visibility = GONE
                } else if (UrlUtils.UrlValidator.isValid(smartcard.logoUrl)) {
                    ivLogoSmall.visibility = VISIBLE
                    ImageLoader.load(
                        ivLogoSmall,
                        smartcard.logoUrl,
                        context.getColorSafely(Colors.logoSmall)
                    )
                } else {
                    ivLogoSmall.visibility = GONE
                }
            }

            // A null iconUrl leaves ivIcon's radius, image and visibility unchanged from the
            // previous bind.
            if (smartcard.iconUrl != null) {
                // Without action text, the second and third radius values are 20dp; with action
                // text, only the second is.
                ivIcon.radius = (
                    if (smartcard.actionText.isNullOrBlank()) {
                        RoundedCornerImageView.Radius(0.dp(), 20.dp(), 20.dp(), 0.dp())
                    } else {
                        RoundedCornerImageView.Radius(0.dp(), 20.dp(), 0.dp(), 0.dp())
                    }
                )

                ivIcon.roundedCorners = 15

                ImageLoader.load(
                    ivIcon,
                    smartcard.iconUrl,
                    context.getColorSafely(Colors.icon)
                )
            }

            // This reads tvAction's visibility after TextBinder.bind has set it, so it must stay
            // after that call. INVISIBLE counts as shown.
            footer.visibility = when (tvAction.visibility) {
                GONE -> GONE
                else -> VISIBLE
            }

            // This depends on the footer's visibility, so it must run after the footer is set.
            dividerBottom.visibility = when (footer.visibility) {
                GONE -> GONE
                else -> VISIBLE
            }
        }

        // Each bind installs a new listener, so clicks always report the most recently bound
        // entry. The icon gets a listener even when no icon was loaded.
        listOf(tvAction, ivIcon).forEach {
            it.setOnClickListener(EntryClickListener(data))
        }
    }

    private class EntryClickListener(private val entry: ConversationEntry) : View.OnClickListener {
        override fun onClick(view: View) {
            ClickDispatcher.dispatch(entry)
        }
    }
}
