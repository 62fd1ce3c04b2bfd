/*
 * Draws an antialiased oval filled with a two-colour linear gradient, inset from the view edges.
 * The shape's bounds and shader are rebuilt on every draw from the current size, colours and
 * angle. The setters store a value and invalidate, so the next draw picks up the change.
 */
package com.welvotra.sdks.smartvoicekitwidgets.animations.voice.magenta.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import android.view.View
import com.welvotra.sdks.smartvoicekitwidgets.DimensionIds
import extensions.resolveColour
import kotlin.jvm.JvmOverloads
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

public class EllipseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        const val GRADIENT_ANGLE: Double = 105.0
    }
    /**
     * This single drawable is reused across draws. Only its bounds and paint shader are replaced
     * each time.
     */
    private val shapeDrawable = ShapeDrawable(OvalShape())
    private var startColour: Int = context.resolveColour(attr = DimensionIds.DEFAULT_START_COLOUR)
    /**
     * The colour int 0 is fully transparent, so by default the gradient fades out toward its end.
     */
    private var endColour: Int = 0
    /**
     * This is in degrees and is converted to radians only inside onDraw.
     */
    private var gradientAngle: Double = GRADIENT_ANGLE

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // the oval is inset by 1/7 of the view size on each side
        shapeDrawable.setBounds(
                (width * 0.14285715f).roundToInt(),
                (height * 0.14285715f).roundToInt(),
                (width * 0.85714287f).roundToInt(),
                (height * 0.85714287f).roundToInt()
        )
        val gradientAngle = Math.toRadians(gradientAngle)
        // The radius is 5/7 of the smaller side. For a 140×100 view it is 71.4 px.
        val gradientRadius: Float = Math.min(width, height) * 0.71428573f

        // The gradient starts at the oval's bottom-left inset corner and ends at a point measured
        // from the view origin. At 105° and radius 71.4, that end point is about (-18.5, 69.0).
        // CLAMP extends the edge colours beyond both ends.
        val shader = LinearGradient(
            width * 0.14285715f,
            height * 0.85714287f,

            (cos(gradientAngle) * gradientRadius).toFloat(),
            (sin(gradientAngle) * gradientRadius).toFloat(),

            startColour,
            endColour,

            Shader.TileMode.CLAMP
        )
        // A new shader is built on every draw so that size and colour changes are reflected, which
        // is why DrawAllocation is suppressed.
        shapeDrawable.paint.shader = shader
        shapeDrawable.paint.isAntiAlias = true
        shapeDrawable.draw(canvas)
    }

    public fun getStartColour(): Int {
        return startColour
    }
    public fun getEndColour(): Int {
        return endColour
    }
    public fun getGradientAngle(): Double {
        return gradientAngle
    }

    public fun setStartColour(startColour: Int) {
        this.startColour = startColour
        invalidate()
    }
    /**
     * Like the other setters this invalidates, so the new colour appears on the next draw.
     */
    public fun setEndColour(endColour: Int) {
        this.endColour = endColour
        invalidate()
    }
    /**
     * The angle is in degrees, matching GRADIENT_ANGLE.
     */
    public fun setGradientAngle(gradientAngle: Double) {
        this.gradientAngle = gradientAngle
        invalidate()
    }
}
