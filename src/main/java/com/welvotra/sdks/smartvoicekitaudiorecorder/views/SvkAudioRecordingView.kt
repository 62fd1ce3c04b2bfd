/*
 * A compound view that shows a microphone button above a skin-specific voice animation and
 * animates between them according to MicViewState. The init block creates the button, reads XML
 * attributes for theme, skin, icons and colour, and routes clicks by state to the online or
 * offline listener. The skin and darkTheme setters reload default icons and colour, replacing any
 * custom ones, and the skin setter also rebuilds the animation child and rescales the button.
 * setState drives 500 ms scale-and-fade transitions, and onMeasure sizes the button as a fraction
 * of the padded content area.
 */
package com.welvotra.sdks.smartvoicekitaudiorecorder.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import com.welvotra.sdks.smartvoicekitaudiorecorder.ColorIds
import com.welvotra.sdks.smartvoicekitaudiorecorder.DrawableIds
import com.welvotra.sdks.smartvoicekitaudiorecorder.StyleableIds
import com.welvotra.sdks.smartvoicekitaudiorecorder.views.MicViewState.FORCED_OFFLINE
import com.welvotra.sdks.smartvoicekitaudiorecorder.views.MicViewState.FORCED_OFFLINE_AVAILABLE
import com.welvotra.sdks.smartvoicekitaudiorecorder.views.MicViewState.IDLE
import com.welvotra.sdks.smartvoicekitaudiorecorder.views.MicViewState.LISTENING
import com.welvotra.sdks.smartvoicekitaudiorecorder.views.MicViewState.OFFLINE
import com.welvotra.sdks.smartvoicekitaudiorecorder.views.MicViewState.OFFLINE_AVAILABLE
import com.welvotra.sdks.smartvoicekitaudiorecorder.views.MicViewState.PROCESSING
import com.welvotra.sdks.smartvoicekitcommons.SdkConfig
import com.welvotra.sdks.smartvoicekitcommons.enums.Skin
import com.welvotra.sdks.smartvoicekitwidgets.animations.voice.VoiceAnimationView
import com.welvotra.sdks.smartvoicekitwidgets.animations.voice.magenta.animation.MagentaVoiceAnimation
import com.welvotra.sdks.smartvoicekitwidgets.animations.voice.orange.bars.OrangeVoiceAnimation
import extensions.dpToPx
import gf.ThemeColors
import extensions.onClick
import kotlin.math.roundToInt

/**
 * Child order: init adds micImageView first, and setAnimationResource adds the animation view
 * after it; rebuilding the animation removes and re-adds only that child.
 */
class SvkAudioRecordingView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyle: Int = 0,
	defStyleRes: Int = 0
) : AudioRecordingView(context, attrs, defStyle, defStyleRes) {

	/**
	 * Captured once at construction and used only as the fallback index into Skin.values() when
	 * XML gives no skin.
	 */
	private var defaultSkinOrdinal = SdkConfig.skin.ordinal
	/**
	 * initDefaultAttributes fills these default fields from skin and theme, and
	 * resetCustomAttributes copies them into the public properties. defaultAnimationColorId holds
	 * the result of ThemeColors.resolveColor and is used as a colour value, not a resource id.
	 */
	private var defaultIconAvailableResId = 0
	private var defaultIconOfflineResId = 0
	private var defaultAnimationColorId = 0
	private var defaultDarkTheme = false

	override var skin = SdkConfig.skin
		set(value) {
			field = value
			// The micImageViewRatio assignment below runs reset(), which forces state to IDLE.
			// Saving and restoring it here keeps the state across a skin change, so an OFFLINE
			// view still gets the offline icon.
			val currentState = state
			micImageViewRatio = when (value) {
				Skin.MAGENTA_AUTO, Skin.MAGENTA_INBOUND -> MAGENTA_MIC_BUTTON_SCALE_RATIO
				Skin.ORANGE -> ORANGE_MIC_BUTTON_SCALE_RATIO
			}
			state = currentState
			// Any iconAvailableResId, iconOfflineResId or animationColor set from XML or code is
			// replaced here by the new skin's defaults.
			initDefaultAttributes(darkTheme)
			resetCustomAttributes()
			// Must follow resetCustomAttributes, because the iconAvailableResId setter puts the
			// available icon on the button even in offline states.
			setMicButtonImageResource()
			// Replaces the animation child with a new one of the skin's type, added hidden.
			setAnimationResource(skin)
			invalidate()
		}

	/**
	 * Assigning this field directly, as reset and the skin setter do, changes no views; setState
	 * also runs the transitions. Click routing and setMicButtonImageResource read it.
	 */
	private var state = MicViewState.IDLE

	override fun setState(state: MicViewState) {
		this.state = state
		when (state) {
			IDLE -> {
				micImageView.setImageResource(iconAvailableResId)
				cancelPendingAnimations()
				hideAnimationView()
				revealMicImageView()
			}
			LISTENING -> {
				animationView?.run {
					// Cancelling drops a pending hide, whose end action would otherwise set the
					// view GONE after it is shown. Alpha is reset because a cancelled hide can
					// leave it partly faded.
					animate().cancel()
					alpha = 1f
					visibility = View.VISIBLE
					enterListeningState()
				}
			}
			PROCESSING -> {
				// Unlike LISTENING, this branch neither cancels a running animation nor resets
				// alpha.
				animationView?.run {
					visibility = View.VISIBLE
					enterProcessingState()
				}
			}
			// Both available-offline states fade the button out and differ only inside
			// updateAnimationState: idle animation here, vocalisation animation for the forced
			// one.
			OFFLINE_AVAILABLE -> {
				cancelPendingAnimations()
				hideMicImageView()
				updateAnimationState(state)
			}
			FORCED_OFFLINE_AVAILABLE ->
			{
				cancelPendingAnimations()
				hideMicImageView()
				updateAnimationState(state)
			}
			OFFLINE, FORCED_OFFLINE -> {
				micImageView.setImageResource(iconOfflineResId)
				micImageView.isClickable = false
				revealMicImageView()
				// Hides the animation view for both offline states.
				updateAnimationState(state)
				requestLayout()
			}
		}
	}

	/**
	 * Starts as false. init assigns the XML value through this setter, which replaces custom icons
	 * and colour with the theme defaults but keeps the animation child and the button ratio.
	 */
	var darkTheme = defaultDarkTheme
		set(value) {
			field = value
			initDefaultAttributes(field)
			resetCustomAttributes()
			setMicButtonImageResource()
			invalidate()
		}

	/**
	 * Assigned in init before darkTheme and skin are set there, since their setters reach this
	 * view.
	 */
	private val micImageView: ImageView
	private var onlineClickListener: ClickListener? = null
	private var offlineClickListener: OfflineClickListener? = null

	override fun registerLifecycle(lifecycle: Lifecycle) {
		lifecycle.a(this)
	}

	override fun setOnClickListener(listener: ClickListener) {
		onlineClickListener = listener
	}

	override fun setOnClickListenerInForcedOfflineState(listener: OfflineClickListener) {
		offlineClickListener = listener
	}

	var animationView: VoiceAnimationView? = null

	/**
	 * Scale the button shrinks to when hidden and grows back from when revealed. It is 0.75 for
	 * magenta skins, so the button shrinks to three quarters while fading, and 1 for orange, so it
	 * only fades.
	 */
	private val micImageViewHideScaleFactor
		get() = when (skin) {
			Skin.MAGENTA_AUTO, Skin.MAGENTA_INBOUND -> MAGENTA_MICROPHONE_HIDE_SCALE_FACTOR
			Skin.ORANGE -> ORANGE_MICROPHONE_HIDE_SCALE_FACTOR
		}

	/**
	 * Both skins use 1, so the animation view only fades.
	 */
	private val animationHideScaleFactor
		get() = when (skin) {
			Skin.MAGENTA_AUTO, Skin.MAGENTA_INBOUND -> MAGENTA_VOICE_ANIMATION_HIDE_SCALE_FACTOR
			Skin.ORANGE -> ORANGE_VOICE_ANIMATION_HIDE_SCALE_FACTOR
		}

	override fun onSoundLevelChanged(level: Int) {
		animationView?.let {
			it.onSoundLevelChanged(level)
		}
	}

	/**
	 * Stores the scaled value, not the one assigned: 200 with the magenta ratio 0.5 stores and
	 * applies 100, and roundToInt turns 101 × 0.5 = 50.5 into 51.
	 */
	private var micImageViewHeight = 0
		set(value) {
			field = (value * micImageViewRatio).roundToInt()
			micImageView.layoutParams.height = field
		}

	private var micImageViewWidth = 0
		set(value) {
			field = (value * micImageViewRatio).roundToInt()
			micImageView.layoutParams.width = field
		}

	/**
	 * This initializer reads skin, which is declared above and already holds the configured skin;
	 * the skin setter recomputes the ratio when skin changes later.
	 */
	private var micImageViewRatio = when (skin) {
		Skin.MAGENTA_AUTO, Skin.MAGENTA_INBOUND -> MAGENTA_MIC_BUTTON_SCALE_RATIO
		Skin.ORANGE -> ORANGE_MIC_BUTTON_SCALE_RATIO
	}
		set(value) {
			field = value
			invalidate()
			// The new ratio only affects sizes assigned afterwards, in the next onMeasure.
			reset()
		}

	/**
	 * Only stored here; the button shows it on the next OFFLINE or FORCED_OFFLINE setState, or on
	 * a setMicButtonImageResource call.
	 */
	var iconOfflineResId = 0
		set(value) {
			field = value
			invalidate()
		}

	var iconAvailableResId = 0
		set(value) {
			field = value
			// Shown on the button at once, whatever the current state.
			micImageView.setImageResource(field)
			invalidate()
		}

	var animationColor = 0
		set(value) {
			field = value
			// Skipped while animationView is null; setAnimationResource applies the stored colour
			// to each new animation view.
			animationView?.setColour(field)
			invalidate()
		}

	var animationResId = 0
		set(value) {
			field = value
			// Reaches only an OrangeVoiceAnimation, and only the view present now;
			// setAnimationResource does not pass this value to a newly created view.
			animationView?.let {
				if (it is OrangeVoiceAnimation) it.setVocaliseAnimationResourceId(field)
			}
			invalidate()
		}

	/**
	 * Picks the icon from the stored state without animating: the two offline states get the
	 * offline icon, and every other state gets the available one.
	 */
	private fun setMicButtonImageResource() {
		when (state) {
			IDLE, OFFLINE_AVAILABLE, FORCED_OFFLINE_AVAILABLE, LISTENING, PROCESSING -> micImageView.setImageResource(iconAvailableResId)
			OFFLINE, FORCED_OFFLINE -> micImageView.setImageResource(iconOfflineResId)
		}
	}

	/**
	 * Called only from the micImageViewRatio setter. It sets the state field to IDLE without
	 * running setState, so nothing is shown or hidden, then reloads defaults for the current theme
	 * and skin.
	 */
	private fun reset() {
		state = IDLE
		initDefaultAttributes(darkTheme)
		resetCustomAttributes()
		setMicButtonImageResource()
		invalidate()
	}

	/**
	 * Fills only the default fields; nothing changes on screen until resetCustomAttributes copies
	 * them. MAGENTA_INBOUND uses the same icons and colour in both themes.
	 */
	private fun initDefaultAttributes(darkTheme: Boolean) {
		if (darkTheme) {
			when (skin) {
				Skin.MAGENTA_AUTO -> {
					defaultIconAvailableResId = DrawableIds.MICRO_NOISE_SUPPRESSION
					defaultIconOfflineResId = DrawableIds.MICRO_AUTO_OFF
					defaultAnimationColorId =  ThemeColors.resolveColor(context, ColorIds.ANIMATION_MAGENTA_AUTO_DARK_THEME)
				}
				Skin.MAGENTA_INBOUND -> {
					defaultIconAvailableResId = DrawableIds.MICRO_INBOUND
					defaultIconOfflineResId = DrawableIds.MICRO_INBOUND_OFF
					defaultAnimationColorId = ThemeColors.resolveColor(context, ColorIds.ANIMATION_MAGENTA_INBOUND)
				}
				Skin.ORANGE -> {
					defaultIconAvailableResId = DrawableIds.MICRO_ON
					defaultIconOfflineResId = DrawableIds.MICRO_OFF
					defaultAnimationColorId = ThemeColors.resolveColor(context, ColorIds.ANIMATION_ORANGE_DARK_THEME)
				}
			}
		} else {
			when (skin) {
				Skin.MAGENTA_AUTO -> {
					defaultIconAvailableResId = DrawableIds.MIC_NOISE_SUPPRESSION_LIGHT_THEME
					defaultIconOfflineResId = DrawableIds.MIC_AUTO_OFF_LIGHT_THEME
					defaultAnimationColorId = ThemeColors.resolveColor(context, ColorIds.ANIMATION_MAGENTA_AUTO_LIGHT_THEME)
				}
				Skin.MAGENTA_INBOUND -> {
					defaultIconAvailableResId = DrawableIds.MICRO_INBOUND
					defaultIconOfflineResId = DrawableIds.MICRO_INBOUND_OFF
					defaultAnimationColorId = ThemeColors.resolveColor(context, ColorIds.ANIMATION_MAGENTA_INBOUND)
				}
				Skin.ORANGE -> {
					defaultIconAvailableResId = DrawableIds.MIC_ON_LIGHT_THEME
					defaultIconOfflineResId = DrawableIds.MIC_OFF_LIGHT_THEME
					defaultAnimationColorId = ThemeColors.resolveColor(context, ColorIds.ANIMATION_ORANGE_LIGHT_THEME)
				}
			}
		}
	}

	/**
	 * Each assignment goes through the property setters, so the available icon appears on the
	 * button and the colour reaches the animation view immediately.
	 */
	private fun resetCustomAttributes() {
		iconAvailableResId = defaultIconAvailableResId
		iconOfflineResId = defaultIconOfflineResId
		animationColor = defaultAnimationColorId
	}

	/**
	 * Removes the old animation child, builds the one for the given skin, passes it the skin and
	 * current animationColor, and adds it hidden.
	 */
	private fun setAnimationResource(skin: Skin) {
		removeAnimationView()
		animationView = when (skin) {
			Skin.ORANGE -> OrangeVoiceAnimation(context)
			Skin.MAGENTA_AUTO, Skin.MAGENTA_INBOUND  -> MagentaVoiceAnimation(context)
		}
		animationView?.setSkin(skin)
		animationView?.setColour(animationColor)
		addAnimationView()
	}

	private fun addAnimationView() {
		val params = RelativeLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT
		)
		// -1 is RelativeLayout.TRUE; the four rules pin the animation view to every parent edge.
		params.addRule(RelativeLayout.ALIGN_PARENT_START, -1)
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1)
		params.addRule(RelativeLayout.ALIGN_PARENT_END, -1)
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1)
		addView(animationView, params)
		// Added GONE, so it only appears through setState or updateAnimationState.
		animationView?.isVisible = false
	}

	private fun removeAnimationView() {
		removeView(animationView)
	}

	/**
	 * Nothing happens while animationView is null.
	 */
	private fun updateAnimationState(state: MicViewState) {
		animationView?.let { animation ->
			when (state) {
				IDLE -> {
					hideAnimationView()
				}
				OFFLINE_AVAILABLE -> {
					revealView(animation, animationHideScaleFactor)
					animation.enterIdleState()
				}
				OFFLINE -> {
					hideAnimationView()
				}
				FORCED_OFFLINE_AVAILABLE -> {
					// hideView ends by setting GONE, so any other visibility counts as playing and
					// skips the reveal. The vocalisation animation starts either way.
					val animationAlreadyPlaying = animation.visibility != View.GONE
					if (!animationAlreadyPlaying) {
						revealView(animation, animationHideScaleFactor)
					}
					animation.enterVocalisationState()
				}
				FORCED_OFFLINE -> {
					hideAnimationView()
				}
				LISTENING -> {
					animation.enterListeningState()
				}
				PROCESSING -> {
					animation.enterProcessingState()
				}
			}
		}
	}

	/**
	 * Cancelling also drops the hide end actions that would otherwise set views GONE later.
	 */
	override fun onDestroyEvent() {
		cancelPendingAnimations()
	}

	private fun cancelPendingAnimations() {
		micImageView.animate().cancel()
		animationView?.animate()?.cancel()
	}

	private fun revealMicImageView(){
		revealView(micImageView, micImageViewHideScaleFactor)
	}

	private fun hideMicImageView(startAction: (() -> Unit)? = null){
		hideView(micImageView, micImageViewHideScaleFactor) { startAction?.invoke() }
	}

	private fun hideAnimationView(startAction: (() -> Unit)? = null){
		animationView?.let {
			hideView(it, animationHideScaleFactor, startAction)
		}
	}

	/**
	 * Shrinks to toScaleFactor and fades to alpha 0 over 500 ms. startAction runs when the
	 * animation starts, and the view becomes GONE at the end unless the animation is cancelled
	 * first.
	 */
	private fun hideView(view: View, toScaleFactor: Float, startAction: (() -> Unit)? = null) {
		view.animate()
			.scaleX(toScaleFactor)
			.scaleY(toScaleFactor)
			.alpha(0f)
			.setDuration(500L)
			.withStartAction { startAction?.invoke() }
			.withEndAction { view.isVisible = false }
			.start()
	}

	private fun revealView(view: View, fromScaleFactor: Float) {
		// A hidden view gets its initial alpha and scale before the animator reads its start
		// values, so it fades in from them; a view still shown animates on from where it is.
		if (!view.isVisible) {
			view.alpha = 0f
			view.scaleX = fromScaleFactor
			view.scaleY = fromScaleFactor
		}
		// isVisible is set in the start action, so a hidden view becomes visible only once its
		// animation starts.
		view.animate()
			.alpha(1f)
			.scaleX(1f)
			.scaleY(1f)
			.setDuration(500L)
			.withStartAction {
				view.isVisible = true
			}
			.start()
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
		// Padding is subtracted from the spec size to get the content area; the view reports its
		// full size, and the mic button is scaled from that area.
		val widthSize: Int = (MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight).coerceAtLeast(0)
		val heightSize: Int = (MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom).coerceAtLeast(0)
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec))
		// Example: a 300 px wide spec with 20 px padding on each side gives 260 px, and the
		// magenta ratio 0.5 makes the button 130 px wide.
		micImageViewWidth = widthSize
		micImageViewHeight = heightSize
		(micImageView.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.CENTER_IN_PARENT, -1)
	}

	init {
		// the image view
		gravity = Gravity.CENTER
		// The 6 dp elevation gives the button a higher Z than the animation view, which is added
		// after it and would otherwise draw above it.
		micImageView = ImageButton(context, attrs, defStyle, defStyleRes)
		micImageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
		micImageView.elevation = 6.dpToPx().toFloat()

		addView(micImageView)

		// Passes 0 for defStyleAttr and defStyleRes, so the constructor's defStyle values do not
		// apply to these attributes.
		val typedArray =
			context.obtainStyledAttributes(
				attrs,
				StyleableIds.SmartVoiceKitAudioRecorder,
				0, 0
			)

		// Runs the darkTheme setter, which already calls initDefaultAttributes and
		// resetCustomAttributes.
		darkTheme = typedArray.getBoolean(StyleableIds.SmartVoiceKitAudioRecorder_darkTheme, defaultDarkTheme)
		initDefaultAttributes(darkTheme)
		// The XML value is an index into Skin.values(), and a value outside that range throws. The
		// setter rescales the button, rebuilds the animation view and resets icons and colour.
		skin = Skin.values()[typedArray.getInt(StyleableIds.SmartVoiceKitAudioRecorder_skin, defaultSkinOrdinal)]
		setAnimationResource(skin)
		// The icon and colour overrides are read after the darkTheme and skin setters, so they
		// survive those resets. Changing either property later replaces them with defaults again.
		iconAvailableResId = typedArray.getResourceId(StyleableIds.SmartVoiceKitAudioRecorder_iconAvailable, defaultIconAvailableResId)
		iconOfflineResId = typedArray.getResourceId(StyleableIds.SmartVoiceKitAudioRecorder_iconOffline, defaultIconOfflineResId)
		animationColor = typedArray.getColor(StyleableIds.SmartVoiceKitAudioRecorder_animationColor, defaultAnimationColorId)
		typedArray.recycle()

		// Registered on this compound view itself, not on micImageView; the state is read when the
		// click happens.
		onClick {
			when (state) {
				// OFFLINE and FORCED_OFFLINE go to the offline listener; all other states
				// go to the online listener with the current state.
				OFFLINE, FORCED_OFFLINE -> {
					offlineClickListener?.onClick()
				}
				else -> {
					onlineClickListener?.onMicClick(state)
				}
			}
		}
	}

	/**
	 * Button ratios are fractions of the padded content area; hide factors are the scales the hide
	 * and reveal animations end at and start from.
	 */
	companion object {
		private const val ORANGE_MIC_BUTTON_SCALE_RATIO = 1f
		private const val MAGENTA_MIC_BUTTON_SCALE_RATIO = 0.5f
		private const val ORANGE_MICROPHONE_HIDE_SCALE_FACTOR = 1f
		private const val MAGENTA_MICROPHONE_HIDE_SCALE_FACTOR = 0.75f
		private const val ORANGE_VOICE_ANIMATION_HIDE_SCALE_FACTOR = 1f
		private const val MAGENTA_VOICE_ANIMATION_HIDE_SCALE_FACTOR = 1f
	}
}
