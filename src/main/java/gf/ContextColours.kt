package gf

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Spanned
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import extensions.contextColour as colourOf
import extensions.dimenToPixelSize
import extensions.dpToPx as toPx
import extensions.resolveColor as colorOf
import extensions.resolveDimension
import extensions.resolveDrawable as drawableOf

// Helpers of the voice kit's cards and screens: colours, drawables and sizes from a resource id or a theme attribute,
// dp sizes, toasts and the raw JSON of an entry.

fun Context.contextColour(attrRes: Int): Int = colourOf(attrRes)

fun Context.resolveColor(colorRes: Int = 0, colorAttr: Int = 0): Int = colorOf(colorRes = colorRes, attr = colorAttr)

fun resolveColor(context: Context, resourceId: Int): Int = context.colorOf(resourceId)

fun resolveDrawable(context: Context, resourceId: Int): Drawable? = context.drawableOf(resourceId)

/** The same helpers under the name that Java gives the file that holds them. */
object ContextColourKt {
    @JvmStatic
    fun resolveColor(context: Context, resourceId: Int): Int = context.colorOf(resourceId)

    @JvmStatic
    fun resolveDrawable(context: Context, resourceId: Int): Drawable? = context.drawableOf(resourceId)
}

fun drawableFromRes(context: Context, drawableRes: Int): Drawable? = context.drawableOf(drawableRes)

/** The colour of the resource, or 0 when the app has no such resource. */
fun Context.getColorSafely(colorRes: Int): Int = try {
    colorOf(colorRes)
} catch (e: android.content.res.Resources.NotFoundException) {
    0
}

fun Context.getColorFromRes(colorRes: Int): Int = colorOf(colorRes)

fun Context.getColorFromAttr(dimensionId: Int): Int = colorOf(attr = dimensionId)

fun Context.contextDimension(dimensionId: Int): Float = resolveDimension(dimensionId)

fun Int.dpToPx(): Int = toPx()

fun Int.dp(): Int = toPx()

val Int.dp: Int
    get() = toPx()

object DimensionUtils {
    @JvmStatic
    fun toPx(dp: Int): Int = dp.toPx()

    @JvmStatic
    fun dpToPx(dp: Int): Int = dp.toPx()

    @JvmStatic
    fun dp(dp: Int): Int = dp.toPx()

    val Int.dp: Int
        get() = toPx()
}

fun isOreoPlus(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

fun showToast(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

fun showToastRes(fragment: Fragment, messageRes: Int, duration: Int) =
    Toast.makeText(fragment.requireContext(), messageRes, duration).show()

/** The text without the blank lines and spaces that HTML conversion leaves at its end. */
fun Spanned.clean(): CharSequence = trimEnd()

fun Any.toRawJson(): String = Gson().toJson(this)

object ThemeColors {
    @JvmStatic
    fun resolveColor(context: Context, resourceId: Int): Int = context.colorOf(resourceId)
}
