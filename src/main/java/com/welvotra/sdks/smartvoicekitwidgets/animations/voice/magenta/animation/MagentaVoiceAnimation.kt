/*
 * Draws a ring of gradient ellipse child views rotated evenly about the centre, with a circular
 * hole cut from the middle whose radius can pulse. Each voice state stops the current animator and
 * installs a different EllipseParamsAnimator over the same ellipse list, starting it at once or
 * after a short delay. In the listening state, sound levels are sent to the group animator as
 * pulses. That animator reports scale factors back through onScaleFactorChanged, which animates
 * the hole's radius. Changing skin, colour, gradient angle or count rebuilds the children, and
 * init must run first so the ellipses exist.
 */
package com.welvotra.sdks.smartvoicekitwidgets.animations.voice.magenta.animation

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Region
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout

import com.welvotra.sdks.smartvoicekitcommons.SdkConfig
import com.welvotra.sdks.smartvoicekitcommons.enums.Skin
import com.welvotra.sdks.smartvoicekitwidgets.DimensionIds
import com.welvotra.sdks.smartvoicekitwidgets.animations.voice.VoiceAnimationView
import com.welvotra.sdks.smartvoicekitwidgets.animations.voice.magenta.animators.EllipseParamsAnimator
import com.welvotra.sdks.smartvoicekitwidgets.animations.voice.magenta.views.EllipseView

import app.ui.animation.EllipseAnimatorGroup
import app.ui.animation.EllipseGroupAnimator
import app.ui.animation.IdleAnimator
import app.ui.animation.ProcessingAnimator

import extensions.resolveColour

import device.DeviceDefinition

import kotlin.math.abs
import kotlin.math.roundToLong

class MagentaVoiceAnimation @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : VoiceAnimationView(
  context,
  attrs,
  defStyleAttr
), EllipseGroupAnimator.ScaleFactorListener {

  override var skin: Skin = SdkConfig.getInstance().skin
    set(value) {
      field = value
      // Every appearance setter rebuilds all children, so each change costs a full teardown and
      // build.
      reInit()
    }

  override var colour: Int = context.resolveColour(defaultColour = DimensionIds.defaultAnimationColour)
    set(value) {
      field = value
      reInit()
    }

  var ellipsesGradientAngle: Double = 105.0
    set(value) {
      field = value
      reInit()
    }

  var ellipsesNumber: Int = DEFAULT_ELLIPSES_NUMBER
    set(value) {
      // Negative counts are ignored. Zero is accepted and leaves the view with no ellipses.
      if (value < 0) return
      field = value
      reInit()
    }

  private val ellipses = arrayListOf<EllipseView>()

  private lateinit var animator: EllipseParamsAnimator
  private var animating = false

  private var radius = 0F
  private var initialRadius = 0F
  private var centerX = 0F
  private var centerY = 0F
  private val clipPath = Path()
  private var isAnimatingClip = false

  private var rmsdB: Int = 0

  private val startHandler = Handler(Looper.getMainLooper())
  /**
   * This runnable is kept as one field so the same instance can be posted and later removed on
   * detach.
   */
  private val pendingStart = Runnable { start() }

  /**
   * Holds the current radius as a fraction of initialRadius and is rewritten on each frame of the
   * clip animation.
   */
  var clipAmount: Float = 1F

  fun init() {
    // Without this, a ViewGroup skips onDraw and the hole would never be clipped.
    setWillNotDraw(false)
    build()
  }

  override fun enterIdleState() {
    if (::animator.isInitialized) {
      // The animator is stopped only if it is running, because there may be no animator yet when
      // idle is first entered.
      if (animator.isStarted) stop()
    }
    startIdleInterpolation()
  }

  override fun enterListeningState() {
    stop()
    startRmsInterpolation()
  }

  override fun enterProcessingState() {
    stop()
    startProcessingInterpolation()
  }

  override fun enterVocalisationState() {
    stop()
    startVocaliseInterpolation()
  }

  @SuppressLint("ObjectAnimatorBinding")
  private fun build() {
    val initialParams = RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.MATCH_PARENT
    )

    (0 until ellipsesNumber).forEach { offset ->
      val ellipse =
          EllipseView(context).apply {
            setStartColour(colour)
            setGradientAngle(ellipsesGradientAngle)
            // The ellipses are spread evenly around the circle; with 4 they sit at 0, 90, 180 and
            // 270 degrees.
            rotation = 360F / ellipsesNumber * offset
          }
      ellipses += ellipse
    }

    ellipses.forEachIndexed { index, ellipse ->
      addView(ellipse, index, initialParams)
    }

    // Once built, the view holds an idle animator, so start() has something to run even before any
    // state is entered.
    animator = IdleAnimator(ellipses)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Dropping the pending runnable stops a delayed start from firing after the view leaves the
    // window.
    startHandler.removeCallbacks(pendingStart)
    if (::animator.isInitialized) animator.stop()
    this.animating = false
  }

  @SuppressLint("DrawAllocation")
  override fun onDraw(canvas: Canvas?) {
    clipPath.reset()
    clipPath.addCircle(
        centerX,
        centerY,
        radius,
        Path.Direction.CW
    )
    // DIFFERENCE keeps everything outside the circle, so later drawing on this canvas leaves a
    // hole of the current radius.
    canvas?.clipPath(clipPath, Region.Op.DIFFERENCE)

    // Invalidating from onDraw asks for another frame, so the hole follows radius changes made by
    // the ValueAnimator.
    invalidate()
    super.onDraw(canvas)
  }

  public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val width = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
    val height = MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom
    centerX = width * 0.50f
    centerY = height * 0.50f

    // The base radius is set only on the first measure. With a 400 px content width, the centre is
    // at 200 and the radius at 100.
    if (initialRadius <= 0) {
      initialRadius = width * 0.25F
      radius = initialRadius
      invalidate()
    }

    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
  }

  override fun onScaleFactorChanged(scaleFactor: Float) {
    animateClipRadius(scaleFactor)
  }

  override fun onSoundLevelChanged(soundLevel: Int) {
    val dB = DeviceDefinition.deviceFriendlyDb(soundLevel)
    // Levels below -30 dB are dropped, so only audible input pulses the ellipses.
    if (dB >= -30) setRmsdB(dB)
  }

  @Synchronized
  fun start() {
    if (::animator.isInitialized) {
      animating = true
      // The animator is armed first and then updated, so it plays from its initial parameters.
      animator.start()
      animator.update()
    }
  }

  @Synchronized
  override fun stop() {
    if (::animator.isInitialized) {
      animator.stop()
      animating = false
    }
  }

  private fun animateClipRadius(scaleFactor: Float) {
    // Scale factors that arrive while a clip animation is running are discarded rather than
    // queued.
    if (!animating || isAnimatingClip) return

    // This is NaN when radius and initialRadius are both still zero before the first measure, and
    // then the default 500 ms is kept.
    val scale = radius / initialRadius
    var duration = CLIP_ANIMATION_DURATION

    // Calculate the duration of the animation based on how far away these values are
    val durationToReachScale = (abs(scale - scaleFactor) / (CLIP_RADIUS_MAX_SCALE - CLIP_RADIUS_MIN_SCALE)) * CLIP_ANIMATION_DURATION.toFloat()
    // The duration scales with distance. From 1.0 to 1.2 it is 0.2 / 0.4 * 500 = 250 ms per leg.
    if (!durationToReachScale.isNaN()) {
      duration = durationToReachScale.roundToLong()
    }

    val valueAnimator = ValueAnimator.ofFloat(radius / initialRadius, scaleFactor)
      .apply {
        this.duration = duration
        // With one REVERSE repeat, the radius goes out to scaleFactor and back, which doubles the
        // total time.
        repeatCount = 1
        repeatMode = ValueAnimator.REVERSE
        interpolator = DecelerateInterpolator()
        addUpdateListener {
          clipAmount = it.animatedValue as Float
          radius = initialRadius * clipAmount
        }
        addListener(object : Animator.AnimatorListener {
          override fun onAnimationStart(animation: Animator) {
            isAnimatingClip = true
          }

          override fun onAnimationEnd(animation: Animator) {}

          override fun onAnimationCancel(animation: Animator) {}

          override fun onAnimationRepeat(animation: Animator) {}
        })
        addListener(object : Animator.AnimatorListener {
          override fun onAnimationStart(animation: Animator) {}

          override fun onAnimationEnd(animation: Animator) {
            isAnimatingClip = false
            // The radius is snapped back to the base size in case the reversed leg ended slightly
            // off it.
            radius = initialRadius
          }

          override fun onAnimationCancel(animation: Animator) {}

          override fun onAnimationRepeat(animation: Animator) {}
        })
      }

    if (animating) {
      valueAnimator.start()
    }
  }

  /**
   * This checks the animator that is still installed, before startAnimator replaces it.
   */
  private fun canNextAnimatorStartNow() = if (!::animator.isInitialized) false else !animator.isFinished

  private fun nextAnimatorDelay(previousAnimatorStartTimestamp: Long): Long {
    val timeElapsed = System.currentTimeMillis() - previousAnimatorStartTimestamp
    // The next animator starts no sooner than 500 ms after the previous one. After 200 ms the
    // delay is 300 ms, and from 500 ms on it is 0.
    return if (timeElapsed > 500L) 0 else (500L - timeElapsed)
  }

  private fun reInit() {
    // The flag is read before stop(), which clears it, so a running animation resumes on the
    // rebuilt ellipses.
    val wasAnimating = animating
    stop()
    setWillNotDraw(false)
    ellipses.clear()
    removeAllViews()
    build()
    if (wasAnimating) start()
    invalidate()
  }

  private fun setRmsdB(value: Int) {
    rmsdB = value
    if (!::animator.isInitialized) return

    // Only the group animator reacts to pulses. Under other animators, the level is only stored.
    if (animator is EllipseGroupAnimator) {
      (animator as EllipseGroupAnimator).pulseRms(value)
    }
  }

  private fun startAnimator(newAnimator: EllipseParamsAnimator) {
    // The start time of the outgoing animator is captured before the animator is replaced, because
    // the delay for the next one is measured from it. An animator's duration holds its start time.
    val previousAnimatorStartTimestamp = if (::animator.isInitialized) animator.duration else 0L

    // The idle animator always starts at once. Other animators start at once only if the outgoing
    // one has not finished, and otherwise are posted with the delay.
    if (newAnimator is IdleAnimator) {
      animator = newAnimator
      start()
    } else if (canNextAnimatorStartNow()) {
      animator = newAnimator
      start()
    } else {
      animator = newAnimator
      startHandler
          .postDelayed(pendingStart, nextAnimatorDelay(previousAnimatorStartTimestamp))
    }
  }

  private fun startIdleInterpolation() {
    startAnimator(IdleAnimator(ellipses))
  }

  private fun startProcessingInterpolation() {
    ellipses.forEach {
    }

    startAnimator(ProcessingAnimator(ellipses))
  }

  private fun startRmsInterpolation() {
    // The view registers itself so this animator's scale factors drive the hole's radius.
    startAnimator(EllipseGroupAnimator(ellipses).apply { scaleListener = this@MagentaVoiceAnimation })
  }

  private fun startVocaliseInterpolation() {
    startAnimator(EllipseAnimatorGroup(ellipses))
  }

  companion object {
    /**
     * The 0.80 to 1.20 span is the divisor for the clip duration, so a full 0.4 swing takes the
     * whole 500 ms per leg.
     */
    const val CLIP_RADIUS_MAX_SCALE = 1.20F
    const val CLIP_RADIUS_MIN_SCALE = 0.80F
    private const val DEFAULT_ELLIPSES_NUMBER = 4
    private const val CLIP_ANIMATION_DURATION = 500L
  }

}
