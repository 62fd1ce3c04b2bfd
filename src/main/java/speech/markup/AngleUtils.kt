package speech.markup

/**
 * Angle and range helpers of the voice animations.
 */
object AngleUtils {
    /** The same angle in degrees within 0 (inclusive) to 360 (exclusive). */
    @JvmStatic
    fun normalizeAngle(degrees: Float): Float = ((degrees % 360f) + 360f) % 360f
}

/** This angle in degrees within 0 (inclusive) to 360 (exclusive). */
fun Float.inRange(): Float = AngleUtils.normalizeAngle(this)

/** This angle in degrees within 0 (inclusive) to 360 (exclusive). */
fun Float.angleToDegree360(): Float = AngleUtils.normalizeAngle(this)

/** Maps this value linearly from the range fromMin..fromMax onto toMin..toMax. */
fun Float.normalizeTo(fromMin: Float, fromMax: Float, toMin: Float, toMax: Float): Float =
    toMin + (this - fromMin) / (fromMax - fromMin) * (toMax - toMin)
