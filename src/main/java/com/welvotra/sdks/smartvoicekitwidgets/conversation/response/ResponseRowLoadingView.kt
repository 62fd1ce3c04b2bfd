/*
 * A conversation response row that only shows a loading animation. The constructor inflates the
 * row layout and puts a themed background drawable behind the image view. It then has Glide draw
 * the resolved animation drawable into that view at a resized size. bind changes nothing, so the
 * row looks the same for every entry it is bound to.
 */
package com.welvotra.sdks.smartvoicekitwidgets.conversation.response

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.graphics.drawable.DrawableCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welvotra.sdks.smartvoicekitcommons.data.model.BaseConversationEntry
import com.welvotra.sdks.smartvoicekitwidgets.DimensionIds
import com.welvotra.sdks.smartvoicekitwidgets.Layouts
import com.welvotra.sdks.smartvoicekitwidgets.ViewIds

import gf.ContextColourKt
import gf.DimensionUtils
import pg.ResponseRowBinder
import qg.ContextDimensions

import kotlin.math.roundToInt

class ResponseRowLoadingView : LinearLayout, ResponseRowBinder<BaseConversationEntry> {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // Inflation must come first, because findViewById and both setup calls below need the
        // image view from the layout.
        View.inflate(context, Layouts.responseRowLoading, this)
        ivLoadingAnimation = findViewById(ViewIds.loadingIvAnimation)

        setViewBackground()
        loadAnimation()
    }

    private var ivLoadingAnimation: ImageView
    private lateinit var resizeOptions: RequestOptions
    /**
     * Its null initializer runs before the constructor body, so the drawable that loadAnimation
     * stores here is not reset afterwards.
     */
    private var loadingAnimationDrawable: Drawable? = null

    override fun bind(data: BaseConversationEntry, index: Int) {
        //Mandatory implementation | NoOp
    }

    private fun loadAnimation() {
        loadingAnimationDrawable = ContextColourKt.resolveDrawable(context, resourceId = DimensionIds.loadingAnimationDrawable)

        // Glide scales the image to a width read from a theme dimension, rounded to whole pixels,
        // and a height of DimensionUtils.toPx(74).
        resizeOptions = RequestOptions()
            .override(
                ContextDimensions.resolveDimension(context, DimensionIds.loadingAnimationWidth).roundToInt(),
                DimensionUtils.toPx(74)
            )
        Glide.with(this)
            .load(loadingAnimationDrawable)
            .apply(resizeOptions)
            .into(ivLoadingAnimation)
    }

    private fun setViewBackground() {
        ContextColourKt.resolveDrawable(context, resourceId = DimensionIds.loadingBackgroundDrawable)?.let {
            DrawableCompat.wrap(it).apply {
                ivLoadingAnimation.background = this
            }
        }
    }
}
