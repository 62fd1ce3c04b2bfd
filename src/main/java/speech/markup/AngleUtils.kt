package speech.markup

/**
 * Angles of the voice animation's ellipses, in degrees.
 */
object AngleUtils {
    /**
     * The same direction within 0 (inclusive) to 360 (exclusive) degrees; for example -90 gives
     * 270 and 450 gives 90.
     */
    fun normalizeAngle(degrees: Float): Float {
        val angle = degrees % 360f
        return if (angle < 0f) angle + 360f else angle
    }
}

/**
 * This angle brought within 0 to 360 degrees, as [AngleUtils.normalizeAngle] does.
 */
fun Float.angleToDegree360(): Float = AngleUtils.normalizeAngle(this)

/**
 * This angle brought within 0 to 360 degrees, as [AngleUtils.normalizeAngle] does.
 */
fun Float.inRange(): Float = AngleUtils.normalizeAngle(this)

/**
 * Maps this value linearly from the range [fromMin]..[fromMax] onto [toMin]..[toMax]; for example
 * 15 in 0..30 gives 1.0 in 0.8..1.2. Values outside the first range land outside the second.
 */
fun Float.normalizeTo(fromMin: Float, fromMax: Float, toMin: Float, toMax: Float): Float =
    toMin + (this - fromMin) / (fromMax - fromMin) * (toMax - toMin)
