/*
 * Shows a microphone button centred over a full-size voice animation and switches between them
 * according to an AudioRecordingViewState. setState is the entry point. It stores the state, posts
 * a MicStateEvent on the app event bus and stores an animating flag in preferences. It then fades
 * and scales the icon or the animation in or out over 500 ms. Clicks are routed by the current
 * state to one of four listener interfaces. onMeasure sizes the icon as a ratio of the padded
 * content area. Once registerLifecycle has run, a destroy event cancels pending animations.
 */
package de.meldalio.mvk.ui.audio.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import extensions.resolveColor
import extensions.onClick
import de.meldalio.mvk.core.utils.helpers.PreferencesHelper
import events.MicClickEvent
import events.MicStateEvent
import com.welvotra.sdks.smartvoicekitwidgets.animations.voice.VoiceAnimationView
import com.welvotra.sdks.smartvoicekitwidgets.animations.voice.magenta.animation.MagentaVoiceAnimation
import kotlin.jvm.JvmOverloads
import kotlin.math.roundToInt
import app.config.AppConfig
import com.welvotra.sdks.smartvoicekitwidgets.Colors as ColorIds
import com.welvotra.sdks.smartvoicekitwidgets.Colors as ColorResource
import com.welvotra.sdks.smartvoicekitwidgets.DrawableIds

class MVKAudioRecordingView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
        defStyleRes: Int = 0)
    : RelativeLayout(context, attrs, defStyle, defStyleRes), LifecycleObserver {

    /**
     * Icon size in pixels, set in onMeasure from the content area times micImageViewRatio.
     */
    private var micImageViewWidth: Int = 0
    private var micImageViewHeight: Int = 0
    /**
     * Fraction of each content dimension the icon takes. With 0.6, a 200 px wide content area
     * gives a 120 px wide icon.
     */
    private var micImageViewRatio: Float = 0.6f

    /**
     * The available icon is shown from IDLE through OFFLINE. The unavailable icon is shown for
     * DISABLED and UNAVAILABLE.
     */
    private var iconAvailableResId: Int = 0
    private var iconUnavailableResId: Int = 0

    private var animationColor: Int = 0
    private var micImageView: ImageView

    /**
     * In-memory copy of the flag written by setMicAnimatingState. getMicAnimatingState reads the
     * preference, not this field.
     */
    private var micAnimatingState: Boolean? = null
    private var animationView: VoiceAnimationView? = null

    private var onlineClickListener: MVKClickListener? = null
    private var offlineClickListener: MVKOfflineClickListener? = null
    private var disabledClickListener: MVKDisabledClickListener? = null
    private var unavailableClickListener: MVKUnavailableClickListener? = null

    /**
     * Starts as IDLE. The click handler reads it on every click, and setAudioViewResource reads it
     * to choose the icon.
     */
    private var state = AudioRecordingViewState.IDLE

    init {
        gravity = Gravity.CENTER

        // The button is built from the same attrs and style as this layout, so attributes set on
        // the layout in XML are also read by the button.
        val micImageView = ImageButton(context, attrs, defStyle, defStyleRes)
        micImageView.scaleType = ImageView.ScaleType.FIT_CENTER
        // The elevation keeps the button drawn above the animation view, which is added after it.
        micImageView.elevation = 10f
        this@MVKAudioRecordingView.micImageView = micImageView
        this@MVKAudioRecordingView.addView(this@MVKAudioRecordingView.micImageView)

        // Must run before setAnimationResource, because the animation view is created with the
        // animationColor that this call sets.
        initResources()
        setAnimationResource()

        // OFFLINE, UNAVAILABLE and DISABLED each go only to their own listener, with no event
        // posted. Every other state posts a MicClickEvent with the state name and then calls the
        // online listener. If a listener is null, the click does nothing beyond the event.
        onClick {
            when (state) {
                AudioRecordingViewState.OFFLINE -> offlineClickListener?.onClick()
                AudioRecordingViewState.UNAVAILABLE -> unavailableClickListener?.onClick()
                AudioRecordingViewState.DISABLED -> disabledClickListener?.onClick()
                else -> {
                    AppConfig.eventBus().post(MicClickEvent(state.name))
                    onlineClickListener?.onClick(state)
                }
            }
        }
    }

    /**
     * The four parent-alignment rules stretch the animation over the whole layout. It starts GONE
     * and is only revealed by CONNECTING, LISTENING, PROCESSING or VOCALISING.
     */
    private fun addAnimationView() {
        val params = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        )
        params.addRule(ALIGN_PARENT_START, RelativeLayout.TRUE)
        params.addRule(ALIGN_PARENT_TOP, RelativeLayout.TRUE)
        params.addRule(ALIGN_PARENT_END, RelativeLayout.TRUE)
        params.addRule(ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)

        this@MVKAudioRecordingView.addView(animationView, params)
        animationView?.visibility = View.GONE
    }

    /**
     * A cancelled ViewPropertyAnimator skips its end action. This stops an earlier hide from
     * setting a view GONE after a newer reveal.
     */
    private fun cancelPendingAnimations() {
        micImageView.animate().cancel()
        animationView?.animate()?.cancel()
    }

    /**
     * Reads the stored flag, with false as the default when none has been saved.
     */
    private fun getMicAnimatingState(): Boolean? {
        return PreferencesHelper.getPreferences(context).getBoolean("MIC_STATE", false)
    }

    /**
     * The animation only fades out, with its scale kept at 1. The mic icon below also shrinks to
     * 75 %.
     */
    private fun hideAnimationView(startAction: (() -> Unit)? = null) {
        animationView?.let { hideView(it, 1f, startAction) }
    }

    private fun hideMicImageView(startAction: (() -> Unit)? = null) {
        hideView(micImageView, 0.75f) {
            startAction?.invoke()
        }
    }

    /**
     * Fades the view to alpha 0 and scales it over 500 ms. startAction runs when the animation
     * begins. The end action sets GONE so the hidden view takes no space or touches, and it runs
     * only if the animation is not cancelled.
     */
    private fun hideView(view: View, toScaleFactor: Float, startAction: (() -> Unit)? = null) {
        view.animate()
                .scaleX(toScaleFactor)
                .scaleY(toScaleFactor)
                .alpha(0f)
                .setDuration(500L)
                .withStartAction {
                    startAction?.invoke()
                }
                .withEndAction {
                    view.visibility = View.GONE
                }
                .start()
    }

    /**
     * Restores the library's default icons and animation colour. It is also called from reset, so
     * reset discards any icons or colour set earlier.
     */
    private fun initResources() {
        setIconAvailableResId(DrawableIds.micIcon)
        setIconUnavailableResId(DrawableIds.micIconUnavailable)
        setAnimationColor(context.resolveColor(attrRes = ColorResource.micAnimationColor))
    }

    private fun removeAnimationView() {
        removeView(animationView)
    }

    /**
     * Returns to IDLE without going through setState. No MicStateEvent is posted and no show or
     * hide animation runs, only the icon is reapplied.
     */
    private fun reset() {
        state = AudioRecordingViewState.IDLE
        initResources()
        setAudioViewResource()
        invalidate()
    }

    private fun revealMicImageView() {
        revealView(micImageView, 0.75f)
    }

    /**
     * The icon reveal starts from 0.75 scale and grows to full size.
     */
    private fun revealView(view: View, fromScaleFactor: Float) {
        // A hidden view gets its initial alpha and scale before the animator reads its start
        // values, so it grows from fromScaleFactor; a view still shown animates on from where it is.
        if (!view.isVisible) {
            view.alpha = 0f
            view.scaleX = fromScaleFactor
            view.scaleY = fromScaleFactor
        }
        view.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(500L)
                .withStartAction {
                    view.visibility = View.VISIBLE
                }
                .start()
    }

    /**
     * Replaces any previous animation view with a new one in the current colour, added hidden by
     * addAnimationView.
     */
    private fun setAnimationResource() {
        removeAnimationView()
        animationView = MagentaVoiceAnimation(context).apply {
            colour = animationColor
        }
        addAnimationView()
    }

    /**
     * Chooses the icon from the state alone. DISABLED and UNAVAILABLE get the unavailable icon,
     * and all other states get the available one.
     */
    private fun setAudioViewResource() {
        when (state) {
            AudioRecordingViewState.IDLE,
            AudioRecordingViewState.CONNECTING,
            AudioRecordingViewState.LISTENING,
            AudioRecordingViewState.PROCESSING,
            AudioRecordingViewState.VOCALISING,
            AudioRecordingViewState.OFFLINE -> {
                micImageView.setImageResource(iconAvailableResId)
            }
            AudioRecordingViewState.DISABLED -> {
                micImageView.setImageResource(iconUnavailableResId)
            }
            AudioRecordingViewState.UNAVAILABLE -> {
                micImageView.setImageResource(iconUnavailableResId)
            }
        }
    }

    // Also persists the state in shared preferences under "MIC_STATE".
    private fun setMicAnimatingState(value: Boolean?) {
        micAnimatingState = value
        PreferencesHelper.putValue(PreferencesHelper.getPreferences(context), "MIC_STATE", value)
    }

    /**
     * Stores the scaled height and writes it into the button's layout params. For example, a value
     * of 300 with ratio 0.6 gives 180.
     */
    private fun setMicImageViewHeight(value: Int) {
        micImageViewHeight = (value * micImageViewRatio).roundToInt()
        micImageView.layoutParams.height = micImageViewHeight
    }

    /**
     * Besides the new ratio, this resets the view to IDLE with the default icons. The new size
     * takes effect on the next measure.
     */
    private fun setMicImageViewRatio(value: Float) {
        this.micImageViewRatio = value
        invalidate()
        reset()
    }

    private fun setMicImageViewWidth(value: Int) {
        micImageViewWidth = (value * micImageViewRatio).roundToInt()
        micImageView.layoutParams.width = micImageViewWidth
    }

    /**
     * Does nothing if no animation view exists. CONNECTING always reveals the animation.
     * VOCALISING reveals it only when it is GONE, so a shown animation is not restarted. IDLE and
     * the three inactive states hide it.
     */
    private fun updateAnimationState(state: AudioRecordingViewState) {
        animationView?.let {
            when (state) {
                AudioRecordingViewState.IDLE -> hideAnimationView()
                AudioRecordingViewState.CONNECTING -> {
                    revealView(it, 1f)
                    it.enterIdleState()
                }
                AudioRecordingViewState.LISTENING -> it.enterListeningState()
                AudioRecordingViewState.PROCESSING -> it.enterProcessingState()
                AudioRecordingViewState.VOCALISING -> {
                    if (it.visibility == View.GONE) {
                        revealView(it, 1f)
                    }
                    it.enterVocalisationState()
                }
                AudioRecordingViewState.OFFLINE -> hideAnimationView()
                AudioRecordingViewState.UNAVAILABLE -> hideAnimationView()
                AudioRecordingViewState.DISABLED -> hideAnimationView()
            }
        }
    }

    fun getAnimationColor(): Int {
        return animationColor
    }

    fun getIconAvailableResId(): Int {
        return iconAvailableResId
    }

    fun getIconUnavailableResId(): Int {
        return iconUnavailableResId
    }

    /**
     * Runs only after registerLifecycle has added this view as an observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroyEvent() {
        cancelPendingAnimations()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Padding is subtracted so the icon size fits the content area only.
        val width = (MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight).coerceAtLeast(0)
        val height = (MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom).coerceAtLeast(0)

        // For example, a 400 px spec with 20 px padding on each side leaves 360 px, so the icon is
        // 216 px wide at ratio 0.6.
        setMicImageViewWidth(width)
        setMicImageViewHeight(height)

        val layoutParams = micImageView.layoutParams as RelativeLayout.LayoutParams
        // The button's params are updated before super.onMeasure, so RelativeLayout measures it at
        // the new size, centred.
        layoutParams.addRule(CENTER_IN_PARENT, TRUE)

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun onSoundLevelChanged(level: Int) {
        animationView?.onSoundLevelChanged(level)
    }

    fun registerLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    /**
     * Recolours the current animation right away. A later setAnimationResource also reuses the
     * stored value.
     */
    fun setAnimationColor(value: Int) {
        animationColor = value
        animationView?.colour = value
        invalidate()
    }

    /**
     * The icon is applied at once, whatever the state, and the button background is tinted with
     * the micBackground colour.
     */
    fun setIconAvailableResId(value: Int) {
        iconAvailableResId = value
        micImageView.setImageResource(value)
        micImageView.backgroundTintList = ColorStateList.valueOf(context.resolveColor(ColorIds.micBackground))

        invalidate()
    }

    /**
     * Only stored. It becomes visible on the next switch to DISABLED or UNAVAILABLE, or on reset.
     */
    fun setIconUnavailableResId(value: Int) {
        iconUnavailableResId = value
        invalidate()
    }

    /**
     * Receives clicks in the states routed through the else branch of the click handler, together
     * with that state.
     */
    fun setOnClickListener(listenerMVK: MVKClickListener) {
        onlineClickListener = listenerMVK
    }

    fun setOnDisabledClickListener(listenerMVK: MVKDisabledClickListener) {
        disabledClickListener = listenerMVK
    }

    fun setOnOfflineClickListener(listenerMVK: MVKOfflineClickListener) {
        offlineClickListener = listenerMVK
    }

    fun setOnUnavailableClickListener(listenerMVK: MVKUnavailableClickListener) {
        unavailableClickListener = listenerMVK
    }

    /**
     * The state is stored and the event posted before any visual change, even when the state has
     * not changed.
     */
    fun setState(state: AudioRecordingViewState) {
        this.state = state

        AppConfig.eventBus().post(MicStateEvent(state.name))

        when (state) {
            // Cancelling first keeps an unfinished hide of the icon from ending it as GONE after
            // this reveal.
            AudioRecordingViewState.IDLE -> {
                setMicAnimatingState(false)

                micImageView.setImageResource(iconAvailableResId)
                cancelPendingAnimations()

                hideAnimationView()
                revealMicImageView()
            }
            // CONNECTING and VOCALISING both swap the icon for the animation. They shrink and fade
            // the icon and reveal the animation through updateAnimationState.
            AudioRecordingViewState.CONNECTING -> {
                setMicAnimatingState(true)
                cancelPendingAnimations()

                hideMicImageView()
                updateAnimationState(state)
            }
            // LISTENING and PROCESSING only set the animation to VISIBLE, without a fade. They
            // rely on an earlier CONNECTING or VOCALISING to have brought its alpha up.
            AudioRecordingViewState.LISTENING -> {
                setMicAnimatingState(true)
                animationView?.apply {
                    visibility = View.VISIBLE
                    enterListeningState()
                }
            }
            AudioRecordingViewState.PROCESSING -> {
                setMicAnimatingState(true)
                animationView?.apply {
                    visibility = View.VISIBLE
                    enterProcessingState()
                }
            }
            AudioRecordingViewState.VOCALISING -> {
                setMicAnimatingState(true)
                cancelPendingAnimations()

                hideMicImageView()
                updateAnimationState(state)
            }
            // OFFLINE, DISABLED and UNAVAILABLE reveal the icon and hide the animation. Unlike
            // IDLE, they do not cancel pending animations first.
            AudioRecordingViewState.OFFLINE -> {
                setMicAnimatingState(false)

                micImageView.setImageResource(iconAvailableResId)

                revealMicImageView()
                updateAnimationState(state)

                requestLayout()
            }
            AudioRecordingViewState.DISABLED -> {
                setMicAnimatingState(false)

                micImageView.setImageResource(iconUnavailableResId)
                // With the button no longer clickable, touches on the icon fall through to this
                // layout. Its click handler then routes them to the disabled listener.
                micImageView.isClickable = false

                revealMicImageView()
                updateAnimationState(state)

                requestLayout()
            }
            AudioRecordingViewState.UNAVAILABLE -> {
                setMicAnimatingState(false)

                micImageView.setImageResource(iconUnavailableResId)
                // With the button no longer clickable, touches on the icon fall through to this
                // layout, whose handler routes them to the unavailable listener.
                micImageView.isClickable = false

                revealMicImageView()
                updateAnimationState(state)

                requestLayout()
            }
        }
    }

}
