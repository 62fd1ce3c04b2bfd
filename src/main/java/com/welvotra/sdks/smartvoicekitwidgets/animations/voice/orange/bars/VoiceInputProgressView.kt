package com.welvotra.sdks.smartvoicekitwidgets.animations.voice.orange.bars

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.SystemClock
import android.view.View
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

/**
 * The listening bars of the orange skin: a row of round-ended bars in one colour. Before speech
 * (play) they bob gently by the idle amplitude; while the user speaks (onBeginningOfSpeech) each
 * bar grows with the sound level towards its maximum height; play during speech turns them into
 * dots circling the centre at the rotation radius until stop, which lays them flat again.
 */
class VoiceInputProgressView(context: Context) : View(context) {

    private enum class Mode { STOPPED, IDLE, SPEAKING, ROTATING }

    private val density = context.resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }
    private val rect = RectF()

    private var barMaxHeights = IntArray(5) { dp(40) }
    private var radius = dp(5)
    private var spacing = dp(11)
    private var idleAmplitude = dp(3)
    private var rotationRadius = dp(25)

    private var mode = Mode.STOPPED
    private var startTime = 0L
    private var soundLevel = 0f

    fun setSingleColor(color: Int) {
        paint.color = color
        invalidate()
    }

    fun setBarMaxHeightsInDp(heights: IntArray) {
        barMaxHeights = IntArray(heights.size) { dp(heights[it]) }
        invalidate()
    }

    fun setCircleRadiusInDp(radius: Int) {
        this.radius = dp(radius)
    }

    fun setSpacingInDp(spacing: Int) {
        this.spacing = dp(spacing)
    }

    fun setIdleStateAmplitudeInDp(amplitude: Int) {
        idleAmplitude = dp(amplitude)
    }

    fun setRotationRadiusInDp(radius: Int) {
        rotationRadius = dp(radius)
    }

    /** Starts the idle bobbing, or the circling when speech has begun. */
    fun play() {
        start(if (mode == Mode.SPEAKING) Mode.ROTATING else Mode.IDLE)
    }

    fun onBeginningOfSpeech() {
        soundLevel = 0f
        start(Mode.SPEAKING)
    }

    /** The recogniser's level, about -2 (silence) to 10 dB; the bars follow it smoothed. */
    fun onSoundLevelChanged(rmsdB: Int) {
        val level = ((rmsdB + 2) / 12f).coerceIn(0f, 1f)
        soundLevel = if (level > soundLevel) level else soundLevel * 0.7f + level * 0.3f
        invalidate()
    }

    fun stop() {
        mode = Mode.STOPPED
        soundLevel = 0f
        invalidate()
    }

    private fun start(newMode: Mode) {
        mode = newMode
        startTime = SystemClock.uptimeMillis()
        postInvalidateOnAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = barMaxHeights.size
        if (count == 0) return
        val centreX = width / 2f
        val centreY = height / 2f
        val elapsed = (SystemClock.uptimeMillis() - startTime) / 1000.0
        val diameter = radius * 2f
        val rowWidth = count * diameter + (count - 1) * spacing
        for (index in 0 until count) {
            if (mode == Mode.ROTATING) {
                val angle = elapsed * 2 * PI + index * 2 * PI / count
                val x = centreX + (rotationRadius * cos(angle)).toFloat()
                val y = centreY + (rotationRadius * sin(angle)).toFloat()
                canvas.drawCircle(x, y, radius.toFloat(), paint)
                continue
            }
            val barHeight = when (mode) {
                Mode.IDLE -> diameter + idleAmplitude * (1 + sin(elapsed * 2 * PI + index * PI / 2)).toFloat()
                Mode.SPEAKING -> diameter + max(0f, barMaxHeights[index] - diameter) * soundLevel
                else -> diameter
            }
            val left = centreX - rowWidth / 2 + index * (diameter + spacing)
            rect.set(left, centreY - barHeight / 2, left + diameter, centreY + barHeight / 2)
            canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
        }
        if (mode != Mode.STOPPED) postInvalidateOnAnimation()
    }

    private fun dp(value: Int): Int = (value * density).toInt()
}
