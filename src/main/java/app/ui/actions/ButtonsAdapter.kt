/*
 * Drives a nudge that switches between a minimised and a fullscreen size. It creates the two
 * size-controller buttons, sets which audio button is visible, and shows or hides a media
 * controller with an animation. A click on a controller button calls buildResizeAnimator, which
 * computes the start and target sizes for the primary container and the media view. It returns two
 * 0-to-1 ValueAnimators played together, and each frame resizes the container chain and the media
 * view. A per-direction AnimatorListener then settles the final layout, swaps the visible button
 * and reports the change through notifyDisplaySizeChangeStart and notifyDisplaySizeChangeEnd to
 * the single DisplaySizeListener that handleBackgroundImage installs.
 */
package app.ui.actions

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import app.display.DisplaySizeListener
import app.logging.Logger2
import app.model.DisplaySize
import app.style.ContainerStyle
import app.style.Style
import app.unused.first.ContainerConfig
import app.unused.first.WidgetBuilderMeta
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.internal.exceptions.CouldNotCreateViewException
import core.model.ViewDimension
import inapp.builder.ImageViewHelper
import inapp.layout.LayoutCalculator
import elrerio.ViewUtils
import resources.AttrIds
import resources.ViewIds

/**
 * Most methods here read widgetBuilderMeta, passed through to BasePresenter, for sdkInstance,
 * context, densityScale, payload and viewCreationMeta.
 */
public abstract class ButtonsAdapter(widgetBuilderMeta: WidgetBuilderMeta) : BasePresenter(widgetBuilderMeta) {
    /**
     * Prefix put in front of every log message this class dispatches.
     */
    private val logTag = "InApp_8.7.1_ResizeableNudgeBuilder"
    /**
     * Assigned in the shown code only by animateToFullscreen and animateToMinimised, right after
     * start(), so it already names the target size while the animation runs; reading it before the
     * first assignment throws UninitializedPropertyAccessException.
     */
    public lateinit var currentDisplaySize: DisplaySize
    /**
     * Holds at most one listener; it stays null until handleBackgroundImage sets it, and while
     * null both notify methods do nothing.
     */
    private var displayListener: DisplaySizeListener? = null

    /**
     * Re-reads and casts the primary container's style on every access; a style of any other type
     * throws ClassCastException.
     */
    public val containerStyle: ContainerStyle
        get() {
            val style: Style = widgetBuilderMeta.payload.primaryContainer.style
            return style as ContainerStyle
        }

    /**
     * Returns the configured size of the primary container, or throws CouldNotCreateViewException
     * when the style leaves it undefined, so view creation can stop instead of guessing a size.
     */
    public val primaryContainerDisplaySize: DisplaySize
        @Throws(CouldNotCreateViewException::class)
        get() {
            val containerStyle2 = containerStyle
            val displaySize = containerStyle2.displaySize
            if (displaySize != null) {
                return displaySize
            }
            throw CouldNotCreateViewException("'displaySize' is not defined for primary container.")
        }

    /**
     * Attached by animateToFullscreen to a freshly built set. At start it reports MINIMISED, the
     * size being left, and at end it fixes the final fullscreen layout and reports FULLSCREEN.
     */
    public class FullscreenAnimatorListener(
        private val owner: ButtonsAdapter,
        private val primaryContainer: RelativeLayout,
        private val mediaContainer: FrameLayout,
        private val fullscreenController: ImageView,
        private val minimiseController: ImageView,
        private val animatorSet: AnimatorSet,
        private val mediaView: View
    ) : Animator.AnimatorListener {

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
            owner.notifyDisplaySizeChangeStart(DisplaySize.MINIMISED)
        }

        override fun onAnimationEnd(animation: Animator) {
            // The cast requires the primary container to sit in a FrameLayout; 48 is Gravity.TOP,
            // OR'ed into the existing gravity, and -1 is MATCH_PARENT, so the container fills its
            // parent instead of keeping the last animated pixel height.
            val layoutParams = this.primaryContainer.getLayoutParams() as FrameLayout.LayoutParams
            layoutParams.gravity = layoutParams.gravity or 48
            layoutParams.height = -1
            this.primaryContainer.setLayoutParams(layoutParams)
            // The media container's parent is stretched to MATCH_PARENT as well, so the wrapper
            // does not clip the now-fullscreen container.
            val mediaContainerWrapper = this.mediaContainer.getParent() as View
            val layoutParams2 = mediaContainerWrapper.getLayoutParams()
            layoutParams2.height = -1
            mediaContainerWrapper.setLayoutParams(layoutParams2)
            // 8 is GONE and 0 is VISIBLE, so after growing only the minimise button can be tapped.
            this.fullscreenController.setVisibility(8)
            this.minimiseController.setVisibility(0)
            // Detaching itself keeps this listener from running a second time if the same set is
            // started again.
            this.animatorSet.removeListener(this)
            owner.notifyDisplaySizeChangeEnd(DisplaySize.FULLSCREEN)
            // Gravity 17 (CENTER) keeps the media view centred in its container at the final size.
            val layoutParamsForMediaView = this.mediaView.getLayoutParams() as FrameLayout.LayoutParams
            layoutParamsForMediaView.gravity = 17
            this.mediaView.setLayoutParams(layoutParamsForMediaView)
        }
    }

    /**
     * Attached by animateToMinimised. At start it reports FULLSCREEN, the size being left, and at
     * end it swaps the buttons back and reports MINIMISED.
     */
    public class MinimiseAnimatorListener(
        private val owner: ButtonsAdapter,
        private val primaryContainer: RelativeLayout,
        private val minimiseController: ImageView,
        private val fullscreenController: ImageView,
        private val animatorSet: AnimatorSet,
        private val mediaView: View
    ) : Animator.AnimatorListener {

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
            // Before shrinking begins, passes the container's layout params and the payload's
            // position to ViewUtils.updateLayoutParams; the cast needs a FrameLayout parent.
            val sdkInstance: SdkInstance = this.owner.widgetBuilderMeta.sdkInstance
            val layoutParams2 = this.primaryContainer.getLayoutParams() as FrameLayout.LayoutParams
            ViewUtils.updateLayoutParams(sdkInstance, layoutParams2, this.owner.widgetBuilderMeta.payload.position)
            owner.notifyDisplaySizeChangeStart(DisplaySize.FULLSCREEN)
        }

        override fun onAnimationEnd(animation: Animator) {
            // Only the fullscreen button stays visible once the container has shrunk.
            this.minimiseController.setVisibility(8)
            this.fullscreenController.setVisibility(0)
            this.animatorSet.removeListener(this)
            owner.notifyDisplaySizeChangeEnd(DisplaySize.MINIMISED)
            val layoutParamsForMediaView = this.mediaView.getLayoutParams() as FrameLayout.LayoutParams
            layoutParamsForMediaView.gravity = 17
            this.mediaView.setLayoutParams(layoutParamsForMediaView)
        }
    }

    /**
     * Replaces any earlier listener; only the latest one set by handleBackgroundImage receives
     * notifications.
     */
    private fun setDisplayListener(displayListener2: DisplaySizeListener) {
        this.displayListener = displayListener2
    }

    /**
     * Called from each listener's onAnimationEnd with the size just reached.
     */
    open fun notifyDisplaySizeChangeEnd(displaySize: DisplaySize) {
        val displaySizeListener = this.displayListener
        if (displaySizeListener != null) {
            displaySizeListener.onDisplaySizeChanged(displaySize)
        }
    }

    /**
     * Called from each listener's onAnimationStart with the size being left, not the target.
     */
    open fun notifyDisplaySizeChangeStart(displaySize: DisplaySize) {
        val displaySizeListener = this.displayListener
        if (displaySizeListener != null) {
            displaySizeListener.onDisplaySizeUpdated(displaySize)
        }
    }

    /**
     * Makes the background image visible only while the nudge is fullscreen. Growing from
     * minimised, start reports MINIMISED, which shows the image, and end reports FULLSCREEN, which
     * leaves it visible. Shrinking, start reports FULLSCREEN, which hides it, and end reports
     * MINIMISED, which hides it again.
     */
    public fun handleBackgroundImage(containerStyle: ContainerStyle, imageView: ImageView) {
        Logger2.dispatch(widgetBuilderMeta.sdkInstance.d, 0, null, null, { "$logTag handleBackgroundImageForResizeableNudge() : " }, 7, null)
        // A nudge that begins minimised starts with the image hidden; a fullscreen start leaves
        // its current visibility untouched.
        if (containerStyle.displaySize == DisplaySize.MINIMISED) {
            imageView.setVisibility(8)
        }
        setDisplayListener(object : DisplaySizeListener {
            override fun onDisplaySizeUpdated(displaySize: DisplaySize) {
                Logger2.dispatch(this@ButtonsAdapter.widgetBuilderMeta.sdkInstance.d, 0, null, null, {
                    "$logTag handleBackgroundImageForResizeableNudge() : onDisplaySizeChangeStart(): currentDisplaySize: $displaySize"
                }, 7, null)
                // Receives the size being left, so MINIMISED here means the container is about to
                // grow and the image appears for the whole expansion.
                imageView.setVisibility(if (displaySize == DisplaySize.MINIMISED) 0 else 8)
            }

            override fun onDisplaySizeChanged(displaySize: DisplaySize) {
                Logger2.dispatch(this@ButtonsAdapter.widgetBuilderMeta.sdkInstance.d, 0, null, null, {
                    "$logTag handleBackgroundImageForResizeableNudge() : onDisplaySizeChangeEnd(): currentDisplaySize: $displaySize"
                }, 7, null)
                // Hides the image again on reaching MINIMISED, so it stays hidden even if start
                // was never reported.
                if (displaySize == DisplaySize.MINIMISED) {
                    imageView.setVisibility(8)
                }
            }
        })
        Logger2.dispatch(widgetBuilderMeta.sdkInstance.d, 0, null, null, { "$logTag handleBackgroundImageForResizeableNudge() : completed" }, 7, null)
    }

    /**
     * Builds a clickable square button 48 density-scaled pixels wide with 8 density-scaled pixels
     * of padding on each side; for densityScale 2.0 it is 96 by 96 px with 16 px padding.
     */
    public fun createControllerButton(gravity: Int, controllerIcon: Int): ImageView {
        Logger2.dispatch(widgetBuilderMeta.sdkInstance.d, 0, null, null, { "$logTag getControllerButton() : " }, 7, null)
        val buttonBitmap = ViewUtils.loadBitmap(widgetBuilderMeta.sdkInstance, widgetBuilderMeta.context, controllerIcon)
        if (buttonBitmap != null) {
            val imageView = ImageView(widgetBuilderMeta.context)
            // toInt truncates, so densityScale 1.5 gives 72 and 2.625 gives 126.
            val controllerButtonDimensionValue = (48 * widgetBuilderMeta.densityScale).toInt()
            val dimension = ViewDimension(controllerButtonDimensionValue, controllerButtonDimensionValue)
            imageView.setImageBitmap(buttonBitmap)
            val containerLayoutParam = FrameLayout.LayoutParams(dimension.width, dimension.height)
            containerLayoutParam.gravity = gravity
            val controllerButtonPadding = (8 * widgetBuilderMeta.densityScale).toInt()
            imageView.setPadding(controllerButtonPadding, controllerButtonPadding, controllerButtonPadding, controllerButtonPadding)
            imageView.setLayoutParams(containerLayoutParam)
            imageView.setClickable(true)
            Logger2.dispatch(widgetBuilderMeta.sdkInstance.d, 0, null, null, { "$logTag getControllerButton() : completed" }, 7, null)
            return imageView
        }
        // A missing icon bitmap throws IllegalStateException instead of returning an empty button.
        throw IllegalStateException("getControllerButton() : Couldn't create controller button, imageBitmap is null.")
    }

    /**
     * Adds both size buttons to controllerContainer and wires their clicks to the resize
     * animations. Only the button for the other size is visible at any time.
     */
    public fun addScreenControllers(
        primaryContainer: RelativeLayout,
        mediaContainer: FrameLayout,
        mediaDimension: ViewDimension,
        displaySize: DisplaySize,
        controllerContainer: FrameLayout,
        mediaView: View
    ) {
        Logger2.dispatch(widgetBuilderMeta.sdkInstance.d, 0, null, null, {
            "$logTag addScreenControllers(): Will try to add displaySize controllers to media controller"
        }, 7, null)
        // 8388693 is Gravity.BOTTOM or END, so both buttons stack in the same bottom-end corner;
        // visibility decides which one is shown.
        val fullscreenController: ImageView = createControllerButton(8388693, ViewIds.fullscreenIcon)
        val minimiseController: ImageView = createControllerButton(8388693, ViewIds.minimiseIcon)
        // Every click builds a new AnimatorSet from the container's current layout params, so
        // sizes are recalculated each time.
        fullscreenController.setOnClickListener { view ->
            enterFullscreen(this, primaryContainer, mediaContainer, mediaDimension, mediaView, fullscreenController, minimiseController, view)
        }
        controllerContainer.addView(fullscreenController)
        minimiseController.setOnClickListener { view ->
            animateToMinimised(this, primaryContainer, mediaContainer, mediaDimension, mediaView, minimiseController, fullscreenController, view)
        }
        controllerContainer.addView(minimiseController)
        // Starting MINIMISED offers the fullscreen button, and starting FULLSCREEN offers the
        // minimise button.
        when (displaySize) {
            DisplaySize.MINIMISED -> {
                fullscreenController.setVisibility(0)
                minimiseController.setVisibility(8)
            }
            DisplaySize.FULLSCREEN -> {
                fullscreenController.setVisibility(8)
                minimiseController.setVisibility(0)
            }
        }
        Logger2.dispatch(widgetBuilderMeta.sdkInstance.d, 0, null, null, {
            "$logTag addScreenControllers(): displaySize controllers added successfully. Default displaySize: $displaySize"
        }, 7, null)
    }

    /**
     * Computes start and end sizes for the container and the media view and returns an unstarted
     * set that animates both in 300 ms with AccelerateDecelerateInterpolator. mediaDimension.width
     * must not be zero, because it divides both media heights.
     */
    @Throws(CouldNotCreateViewException::class)
    public fun buildResizeAnimator(
        primaryContainerLayout: RelativeLayout,
        mediaContainer: FrameLayout,
        mediaDimension: ViewDimension,
        displaySize: DisplaySize,
        mediaView: View
    ): AnimatorSet {
        Logger2.dispatch(widgetBuilderMeta.sdkInstance.d, 0, null, null, {
            "$logTag getResizeValueAnimator(): will try build animator according to displaySize=$displaySize"
        }, 7, null)
        val elreRioConfig: ContainerConfig = widgetBuilderMeta.payload.primaryContainer
        // The width is taken from the layout params as it stands; only the height is replaced by a
        // measurement when it is a wrap or match flag.
        val initialViewDimension = ViewDimension(primaryContainerLayout.getLayoutParams().width, primaryContainerLayout.getLayoutParams().height)
        // A wrap_content or match_parent height is replaced by the measured height of the layout
        if (initialViewDimension.height == -2 || initialViewDimension.height == -1) {
            initialViewDimension.height = ImageViewHelper.getMeasuredDimension(primaryContainerLayout).height
        }
        Logger2.dispatch(widgetBuilderMeta.sdkInstance.d, 0, null, null, {
            "$logTag getResizeValueAnimator(): initial view dimension=$initialViewDimension"
        }, 7, null)
        // The fullscreen media size keeps the container width and derives the height from the
        // media's aspect ratio; a 1920x1080 media in a 1080-wide container gives 1080*1080/1920 =
        // 607.
        val fullscreenVideoDimension = LayoutCalculator.calculateContainerSize(widgetBuilderMeta.viewCreationMeta, elreRioConfig.style)
        fullscreenVideoDimension.height = (mediaDimension.height * fullscreenVideoDimension.width) / mediaDimension.width
        Logger2.dispatch(widgetBuilderMeta.sdkInstance.d, 0, null, null, {
            "$logTag getResizeValueAnimator(): fullscreen video dimension=$fullscreenVideoDimension"
        }, 7, null)
        // The minimised media size is derived the same way from the content size, so for a
        // 600-wide content and the same media the height is 600*1080/1920 = 337.
        val minimisedVideoDimension = LayoutCalculator.calculateContentSize(widgetBuilderMeta.viewCreationMeta.deviceDimensions, elreRioConfig.style)
        Logger2.dispatch(widgetBuilderMeta.sdkInstance.d, 0, null, null, {
            "$logTag getResizeValueAnimator(): minimised video dimension=$minimisedVideoDimension"
        }, 7, null)
        minimisedVideoDimension.height = (mediaDimension.height * minimisedVideoDimension.width) / mediaDimension.width
        // The container target keeps the calculated height rather than the aspect-ratio height, so
        // the container and the media view can end at different heights.
        val targetContainerDimension: ViewDimension = when (displaySize) {
            DisplaySize.FULLSCREEN -> LayoutCalculator.calculateContainerSize(widgetBuilderMeta.viewCreationMeta, elreRioConfig.style)
            DisplaySize.MINIMISED -> LayoutCalculator.calculateContentSize(widgetBuilderMeta.viewCreationMeta.deviceDimensions, elreRioConfig.style)
        }
        Logger2.dispatch(widgetBuilderMeta.sdkInstance.d, 0, null, null, {
            "$logTag getResizeValueAnimator(): target view dimension=$targetContainerDimension"
        }, 7, null)
        // Each animator only reports a fraction from 0 to 1, and the update callbacks turn it into
        // pixel sizes.
        val containerAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
        containerAnimator.addUpdateListener { animation ->
            onContainerAnimationUpdate(this, primaryContainerLayout, mediaContainer, initialViewDimension, targetContainerDimension, displaySize, animation)
        }
        val mediaAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
        mediaAnimator.addUpdateListener { animation ->
            onMediaAnimationUpdate(displaySize, this, mediaView, minimisedVideoDimension, fullscreenVideoDimension, animation)
        }
        Logger2.dispatch(widgetBuilderMeta.sdkInstance.d, 0, null, null, { "$logTag getResizeValueAnimator(): completed" }, 7, null)
        // Played together, the container and the media view share one duration and one
        // interpolator and finish on the same frame.
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(containerAnimator, mediaAnimator)
        animatorSet.setInterpolator(AccelerateDecelerateInterpolator())
        animatorSet.setDuration(300L)
        return animatorSet
    }

    /**
     * When muted, the audio-off button is shown and the audio-on button is hidden; otherwise the
     * reverse. Both buttons are always set, so exactly one of them is visible afterwards.
     */
    public fun handleAudioController(isMute: Boolean, audioOffButton: View, audioOnButton: View) {
        Logger2.dispatch(widgetBuilderMeta.sdkInstance.d, 0, null, null, { "$logTag handleAudioController(): isMute=$isMute" }, 7, null)
        if (isMute) {
            audioOffButton.setVisibility(0)
            audioOnButton.setVisibility(8)
            return
        }
        audioOffButton.setVisibility(8)
        audioOnButton.setVisibility(0)
    }

    /**
     * Fades in controllerView with the controllerShow animation only when it is not already
     * VISIBLE, so repeated calls while it is shown neither restart the animation nor queue another
     * hide.
     */
    public fun showMediaController(controllerView: View, autoDismiss: Boolean) {
        Logger2.dispatch(widgetBuilderMeta.sdkInstance.d, 0, null, null, { "$logTag showMediaController(): " }, 7, null)
        if (controllerView.getVisibility() != 0) {
            val controllerAnimation: Animation = AnimationUtils.loadAnimation(widgetBuilderMeta.context, AttrIds.controllerShow)
            controllerAnimation.setDuration(300L)
            // fillAfter keeps the view in the animation's end state after the 300 ms run.
            controllerAnimation.setFillAfter(true)
            controllerView.setAnimation(controllerAnimation)
            controllerView.setVisibility(0)
            if (autoDismiss) {
                try {
                    // When autoDismiss is set, the controller hides itself 1500 ms later through
                    // hideController; any exception from posting is logged instead of propagated.
                    controllerView.postDelayed({ hideController(controllerView, this) }, 1500L)
                } catch (e: Throwable) {
                    Logger2.dispatch(widgetBuilderMeta.sdkInstance.d, 1, e, null, { "$logTag showMediaController(): " }, 4, null)
                }
            }
            Logger2.dispatch(widgetBuilderMeta.sdkInstance.d, 0, null, null, { "$logTag showMediaController(): completed" }, 7, null)
            return
        }
    }

    companion object {
        /**
         * Public static entry for a fullscreen click; it forwards everything to
         * animateToFullscreen.
         */
        @JvmStatic
        public fun enterFullscreen(
            owner: ButtonsAdapter,
            primaryContainer: RelativeLayout,
            mediaContainer: FrameLayout,
            mediaDimension: ViewDimension,
            mediaView: View,
            fullscreenController: ImageView,
            minimiseController: ImageView,
            view: View
        ) {
            animateToFullscreen(owner, primaryContainer, mediaContainer, mediaDimension, mediaView, fullscreenController, minimiseController, view)
        }

        private fun animateToFullscreen(
            owner: ButtonsAdapter,
            primaryContainer: RelativeLayout,
            mediaContainer: FrameLayout,
            mediaDimension: ViewDimension,
            mediaView: View,
            fullscreenController: ImageView,
            minimiseController: ImageView,
            view: View
        ) {
            // The set is built, its listener attached and the set started before
            // currentDisplaySize changes, so the field switches to the target at the start of the
            // run.
            val displaySize = DisplaySize.FULLSCREEN
            val animatorSet = owner.buildResizeAnimator(primaryContainer, mediaContainer, mediaDimension, displaySize, mediaView)
            animatorSet.addListener(FullscreenAnimatorListener(owner, primaryContainer, mediaContainer, fullscreenController, minimiseController, animatorSet, mediaView))
            animatorSet.start()
            owner.currentDisplaySize = displaySize
        }

        private fun animateToMinimised(
            owner: ButtonsAdapter,
            primaryContainer: RelativeLayout,
            mediaContainer: FrameLayout,
            mediaDimension: ViewDimension,
            mediaView: View,
            minimiseController: ImageView,
            fullscreenController: ImageView,
            view: View
        ) {
            // The mirror of animateToFullscreen, with MinimiseAnimatorListener attached and
            // MINIMISED as the target.
            val displaySize = DisplaySize.MINIMISED
            val animatorSet = owner.buildResizeAnimator(primaryContainer, mediaContainer, mediaDimension, displaySize, mediaView)
            animatorSet.addListener(MinimiseAnimatorListener(owner, primaryContainer, minimiseController, fullscreenController, animatorSet, mediaView))
            animatorSet.start()
            owner.currentDisplaySize = displaySize
        }

        /**
         * Forwards each frame's animated fraction to updateContainerAnimatedDimension.
         */
        private fun onContainerAnimationUpdate(
            owner: ButtonsAdapter,
            primaryContainerLayout: RelativeLayout,
            mediaContainer: FrameLayout,
            initialContainerDimension: ViewDimension,
            targetContainerDimension: ViewDimension,
            displaySize: DisplaySize,
            animation: ValueAnimator
        ) {
            owner.updateContainerAnimatedDimension(primaryContainerLayout, mediaContainer, initialContainerDimension, targetContainerDimension, animation.getAnimatedFraction(), displaySize)
        }

        private fun onMediaAnimationUpdate(
            displaySize: DisplaySize,
            owner: ButtonsAdapter,
            mediaView: View,
            minimisedMediaDimension: ViewDimension,
            fullScreenMediaDimension: ViewDimension,
            animation: ValueAnimator
        ) {
            // Growing interpolates the media view from the minimised size to the fullscreen size,
            // and shrinking goes the other way; the start is the computed size, not the view's
            // current size.
            when (displaySize) {
                DisplaySize.FULLSCREEN -> owner.updateViewAnimatedDimension(mediaView, minimisedMediaDimension, fullScreenMediaDimension, animation.getAnimatedFraction())
                DisplaySize.MINIMISED -> owner.updateViewAnimatedDimension(mediaView, fullScreenMediaDimension, minimisedMediaDimension, animation.getAnimatedFraction())
            }
        }

        /**
         * Runs the controllerHide animation only if the view is not already GONE; fillAfter false
         * lets the view return to its normal state once the animation ends.
         */
        private fun hideController(controllerView: View, owner: ButtonsAdapter) {
            if (controllerView.getVisibility() != 8) {
                val controllerAnimation: Animation = AnimationUtils.loadAnimation(owner.widgetBuilderMeta.context, AttrIds.controllerHide)
                controllerAnimation.setDuration(300L)
                controllerAnimation.setFillAfter(false)
                controllerView.setAnimation(controllerAnimation)
                controllerView.setVisibility(8)
            }
        }
    }

    /**
     * Applies one frame of the container animation to the media container, its parent wrapper and
     * the primary container.
     */
    private fun updateContainerAnimatedDimension(
        primaryContainer: RelativeLayout,
        mediaContainer: FrameLayout,
        initialViewDimension: ViewDimension,
        targetViewDimension: ViewDimension,
        fraction: Float,
        displaySize: DisplaySize
    ) {
        Logger2.dispatch(widgetBuilderMeta.sdkInstance.d, 0, null, null, {
            "$logTag updateContainerAnimatedDimension(): will update the dimension for fraction=$fraction and animating to displaySize: $displaySize"
        }, 7, null)
        // Interpolates between the initial and the target size by the animated fraction
        val currentWidth = (initialViewDimension.width + (targetViewDimension.width - initialViewDimension.width) * fraction).toInt()
        // For example, at fraction 0.5 a width animating from 600 to 1080 becomes 600 + 480*0.5 =
        // 840; toInt truncates any fractional part.
        val currentHeight = (initialViewDimension.height + (targetViewDimension.height - initialViewDimension.height) * fraction).toInt()
        Logger2.dispatch(widgetBuilderMeta.sdkInstance.d, 0, null, null, {
            "$logTag updateContainerAnimatedDimension(): currentWidth= $currentWidth currentHeight=$currentHeight"
        }, 7, null)
        // The media container itself follows both the animated width and the animated height in
        // both directions.
        val mediaLayoutParams = mediaContainer.getLayoutParams()
        mediaLayoutParams.width = currentWidth
        mediaLayoutParams.height = currentHeight
        // The cast expects the media container's parent to be a View; the wrapper shares the
        // animated width.
        val mediaContainerWrapperLayoutParams = (mediaContainer.getParent() as View).getLayoutParams()
        mediaContainerWrapperLayoutParams.width = currentWidth
        // When shrinking, -2 (WRAP_CONTENT) lets the wrapper's height follow its content while
        // only the width animates.
        if (displaySize == DisplaySize.FULLSCREEN) {
            mediaContainerWrapperLayoutParams.height = currentHeight
        } else {
            mediaContainerWrapperLayoutParams.height = -2
        }
        val primaryContainerLayoutParams = primaryContainer.getLayoutParams()
        primaryContainerLayoutParams.width = currentWidth
        // The primary container follows the same rule: pixel height when growing, WRAP_CONTENT
        // when shrinking.
        if (displaySize == DisplaySize.FULLSCREEN) {
            primaryContainerLayoutParams.height = currentHeight
        } else {
            primaryContainerLayoutParams.height = -2
        }
        Logger2.dispatch(widgetBuilderMeta.sdkInstance.d, 0, null, null, {
            "$logTag updateContainerAnimatedDimension(): updated dimensions for fraction=$fraction and animating to displaySize: $displaySize"
        }, 7, null)
    }

    /**
     * Sets the media view to the size interpolated by fraction between the two dimensions. The
     * cast requires the view to sit in a FrameLayout.
     */
    private fun updateViewAnimatedDimension(view: View, initialViewDimension: ViewDimension, targetViewDimension: ViewDimension, fraction: Float) {
        val currentWidth = (initialViewDimension.width + (targetViewDimension.width - initialViewDimension.width) * fraction).toInt()
        val currentHeight = (initialViewDimension.height + (targetViewDimension.height - initialViewDimension.height) * fraction).toInt()
        Logger2.dispatch(widgetBuilderMeta.sdkInstance.d, 0, null, null, {
            "$logTag updateViewAnimatedDimension(): currentWidth= $currentWidth currentHeight=$currentHeight"
        }, 7, null)
        val layoutParams = view.getLayoutParams() as FrameLayout.LayoutParams
        // Re-applying CENTER on every frame keeps the media view centred while its size changes.
        layoutParams.gravity = 17
        layoutParams.width = currentWidth
        layoutParams.height = currentHeight
        view.setLayoutParams(layoutParams)
    }
}
