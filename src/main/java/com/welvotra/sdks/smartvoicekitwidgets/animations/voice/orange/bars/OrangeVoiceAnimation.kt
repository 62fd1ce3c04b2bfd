/*
 * Drives a voice-state widget with two stacked children: a bar animation view and an ImageView
 * whose background is a frame animation. Idle, listening and processing states show and drive the
 * bars. Vocalisation hides the bars and plays the drawable. The skin setter and init choose a dark
 * or light drawable by dark mode. onMeasure derives the bar geometry and the half-size drawable
 * size from the measure specs, and onLayout places both children from those sizes.
 */
package com.welvotra.sdks.smartvoicekitwidgets.animations.voice.orange.bars

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.welvotra.sdks.smartvoicekitcommons.SdkConfig
import com.welvotra.sdks.smartvoicekitcommons.enums.Skin
import com.welvotra.sdks.smartvoicekitcommons.utils.ThemeHelper
import com.welvotra.sdks.smartvoicekitwidgets.BarAnimationResources
import com.welvotra.sdks.smartvoicekitwidgets.DimensionIds
import com.welvotra.sdks.smartvoicekitwidgets.animations.voice.VoiceAnimationView
import extensions.pxToDp
import extensions.resolveColour
import kotlin.jvm.JvmOverloads
import kotlin.math.roundToInt

class OrangeVoiceAnimation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VoiceAnimationView(context, attrs, defStyleAttr){
    private val listenAnimationView: VoiceInputProgressView = VoiceInputProgressView(context)
    /**
     * This child is built with the same attrs and defStyleAttr as this view.
     */
    private val vocaliseAnimation: ImageView = ImageView(context, attrs, defStyleAttr)
    override var skin: Skin = SdkConfig.getInstance().skin
        set(value) {
            field = value
            // initDefaultAttributes never reads its skin argument. Only dark mode decides which
            // drawable is used.
            initDefaultAttributes(value,
                ThemeHelper.getInstance(context).isDarkModeEnabled())
        }
    var vocaliseAnimationResourceId: Int = -1
        set(value) {
            field = value
            // Setting the background also hides the image, so any vocalisation in progress
            // disappears until enterVocalisationState shows it again.
            vocaliseAnimation.setBackgroundResource(value)
            vocaliseAnimation.visibility = View.GONE
        }
    override var colour: Int = context.resolveColour(attr = DimensionIds.DEFAULT_COLOUR)
        set(colour) {
            field = colour
            listenAnimationView.setSingleColor(colour)
        }

    private fun initDefaultAttributes(skin: Skin, isDarkTheme: Boolean) {
        vocaliseAnimationResourceId =
            if (isDarkTheme) BarAnimationResources.DARK else BarAnimationResources.LIGHT
    }

    /**
     * Both children are added before the drawable is chosen, and the drawable stays hidden until
     * vocalisation.
     */
    init {
        gravity = Gravity.CENTER
        addView(listenAnimationView)
        addView(vocaliseAnimation)
        vocaliseAnimation.visibility = View.GONE
        initDefaultAttributes(skin, ThemeHelper.getInstance(context).isDarkModeEnabled())
    }

    override fun enterIdleState() {
        vocaliseAnimation.visibility = View.GONE
        listenAnimationView.visibility = View.VISIBLE
        listenAnimationView.play()
    }

    override fun enterListeningState() {
        // This does not make the bars visible. It relies on an earlier idle state having shown
        // them.
        vocaliseAnimation.visibility = View.GONE
        listenAnimationView.onBeginningOfSpeech()
    }

    override fun enterProcessingState() {
        // This leaves visibilities untouched, so after vocalisation the bars stay hidden while
        // they play.
        listenAnimationView.play()
    }

    override fun enterVocalisationState() {
        listenAnimationView.visibility = View.GONE
        vocaliseAnimation.visibility = View.VISIBLE
        listenAnimationView.stop()
        vocaliseAnimation.playAnimation()
    }

    /**
     * The listening bars fill the view; the vocalise drawable is centred at half size on top.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val w = r - l
        val h = b - t
        listenAnimationView.layout(0, 0, w, h)
        // These sizes come from onMeasure. For w=200, h=100 they are 100×50, and the image is laid
        // out at (50, 25, 150, 75).
        val vw = vocaliseAnimation.layoutParams.width
        val vh = vocaliseAnimation.layoutParams.height
        vocaliseAnimation.layout((w - vw) / 2, (h - vh) / 2, (w + vw) / 2, (h + vh) / 2)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Spec sizes are used whatever the mode, so an AT_MOST or UNSPECIFIED spec still yields
        // its raw size.
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)

        listenAnimationView.layoutParams.height = height
        listenAnimationView.layoutParams.width = width
        // five bars, tallest in the middle
        listenAnimationView.setBarMaxHeightsInDp(intArrayOf(pxToDp(height / 10), pxToDp(height / 6), pxToDp((height / 3f).roundToInt()), pxToDp(height / 6), pxToDp(height / 10)))
        // The width is converted to dp before dividing, so the integer division drops any
        // remainder in dp.
        listenAnimationView.setCircleRadiusInDp(pxToDp(width) / 20)
        listenAnimationView.setSpacingInDp(pxToDp(width) / 9)
        listenAnimationView.setIdleStateAmplitudeInDp(4)
        listenAnimationView.setRotationRadiusInDp(pxToDp(height) / 10)
        (listenAnimationView.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)

        // The drawable gets half of each dimension, which onLayout then centres.
        vocaliseAnimation.layoutParams.width = (width * 0.5f).roundToInt()
        vocaliseAnimation.layoutParams.height = (height * 0.5f).roundToInt()
        (vocaliseAnimation.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
    }

    override fun onSoundLevelChanged(rmsdB: Int) {
        // rmsdB is forwarded unchanged to the bars.
        listenAnimationView.onSoundLevelChanged(rmsdB)
    }

    /**
     * If the background is not an AnimationDrawable, the call does nothing.
     */
    fun ImageView.playAnimation() {
        (this.background as? AnimationDrawable)?.start()
    }
    fun ImageView.stopAnimation() {
        (this.background as? AnimationDrawable)?.stop()
    }

    override fun stop() {
        // Both animations are stopped whatever the current state, and visibilities are left as
        // they are.
        listenAnimationView.stop()
        vocaliseAnimation.stopAnimation()
    }
}
