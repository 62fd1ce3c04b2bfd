/*
 * A LinearLayout row that shows an animated loading image in place of a response. The constructors
 * chain into the three-argument one. That constructor inflates the layout, finds the image view,
 * sets its background drawable and then loads the animation through Glide at a fixed pixel size.
 * bind does nothing, so the row looks the same for every entry and index.
 */
package de.meldalio.mvk.ui.utils.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.graphics.drawable.DrawableCompat
import extensions.dimenToPixelSize
import extensions.dpToPx
import extensions.resolveDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import de.meldalio.mvk.core.source.local.model.conversation.BaseConversationEntry
import com.welvotra.sdks.smartvoicekitwidgets.DimenIds
import com.welvotra.sdks.smartvoicekitwidgets.DrawableIds
import com.welvotra.sdks.smartvoicekitwidgets.Layouts as LayoutIds
import com.welvotra.sdks.smartvoicekitwidgets.ViewIds

    class ResponseRowLoadingView : LinearLayout, EntryBinder<BaseConversationEntry> {

        /**
         * Chains with null attributes and then defStyleAttr 0, so all setup runs only in the
         * three-argument constructor.
         */
        constructor(context: Context) : this(context, null) {
        }

        constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        }

        constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
            View.inflate(getContext(), LayoutIds.view_response_row_loading, this)
            // initViews must run first, because both setViewBackground and loadAnimation use
            // ivLoadingAnimation.
            initViews()
            setViewBackground()
            loadAnimation()
        }

        private var loadingAnimationDrawable: Drawable? = null
        private lateinit var resizeOptions: RequestOptions

        private lateinit var ivLoadingAnimation: ImageView

        private fun initViews() {
            ivLoadingAnimation = findViewById(ViewIds.loading_response_iv_animation_mvk)
        }

        private fun loadAnimation() {
            loadingAnimationDrawable = resolveDrawable(context, DrawableIds.loading_animation)
            // override takes pixels. The width comes from a dimension resource converted to Int,
            // and the height is 74 dp converted to pixels.
            resizeOptions = RequestOptions().override(
                dimenToPixelSize(context, DimenIds.loading_animation_width).toInt(), dpToPx(74))
            Glide.with(this).load(loadingAnimationDrawable)
                .apply(resizeOptions)
                .into(ivLoadingAnimation)
        }

        private fun setViewBackground() {
            // If the drawable does not resolve, the image view keeps the background it already
            // has.
            resolveDrawable(context, DrawableIds.loading_animation_background)?.let {
                val resized = it
                ivLoadingAnimation.setBackground(DrawableCompat.wrap(resized))
            }

        }

        /**
         * Binding does nothing here; the row's content is set once in the constructor.
         */
        override fun bind(data: BaseConversationEntry, index: Int) {
        }

    }
