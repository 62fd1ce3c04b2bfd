/*
 * Extension helpers that read sizes, colors, drawables and localized resources from a Context, and
 * that show toasts.
 */
package app.conversation

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.prefs.ConnectivityObserver
import java.util.Locale

/**
 * Returns the pixel size of the given dimension resource.
 */
fun Context.dimenToPixelSize(res: Int): Int = resources.getDimensionPixelSize(res)

fun Context.localizedResources(desiredLocale: Locale?): Resources {
    var conf = resources.configuration
    // Copying the configuration before setLocale leaves the context's own configuration unchanged;
    // only the new configuration context sees the locale.
    conf = Configuration(conf)
    conf.setLocale(desiredLocale)
    val localizedContext = createConfigurationContext(conf)
    return localizedContext.resources
}

/**
 * Uses the system display density and truncates toward zero, so 10 at density 2.625 gives 26.
 */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

private fun Context.screenSize(): Point {
    val size = Point()
    (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getSize(size)
    return size
}

fun Context.screenWidth(): Int = screenSize().x

fun Context.usesDarkTheme(): Boolean = ConnectivityObserver.isNetworkConnected(this)

fun isOreoOrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

/** Resolves the color for the given attribute or resource and uses [fallback] if the attribute resolves to no color */
fun Context.resolveColor(res: Int? = null, attr: Int? = null, fallback: (() -> Int)? = null): Int {
    // The attribute is checked before the resource; a color value of 0, which includes fully
    // transparent black, counts as unresolved, and without an attribute a null resource is passed
    // as 0.
    return if (attr != null) {
        val attrColor = theme.obtainStyledAttributes(intArrayOf(attr))
        try {
            val color = attrColor.getColor(0, 0)
            return if (color != 0 || fallback == null) {
                color
            } else {
                fallback()
            }
        } finally {
            // Recycling in finally releases the typed array even when reading the color throws.
            attrColor.recycle()
        }
    } else {
        ContextCompat.getColor(this, res ?: 0)
    }
}

fun Context.resolveDimension(res: Int? = null, attr: Int? = null, fallback: Float = 0f): Float {
    // Unlike resolveColor and resolveDrawable, the resource is checked first here; with neither
    // argument the call throws.
    return if (res != null) {
        resources.getDimension(res)
    } else if (attr != null) {
        val typedArray = theme.obtainStyledAttributes(intArrayOf(attr))
        try {
            typedArray.getDimension(0, fallback)
        } finally {
            typedArray.recycle()
        }
    } else {
        throw IllegalArgumentException("Required value was null.")
    }
}

fun Context.resolveDrawable(res: Int? = null, attr: Int? = null, fallback: Drawable? = null): Drawable? {
    return if (attr != null) {
        val typedArray = theme.obtainStyledAttributes(intArrayOf(attr))
        try {
            // A missing drawable for the attribute returns fallback instead of null.
            typedArray.getDrawable(0) ?: fallback
        } finally {
            typedArray.recycle()
        }
    } else {
        if (res != null) ContextCompat.getDrawable(this, res) else fallback
    }
}

fun Context.showStringToast(resString: Int, duration: Int = Toast.LENGTH_SHORT) = showToast(getString(resString), duration)

/**
 * Any message is turned into text with toString.
 */
fun Context.showToast(any: Any, duration: Int) = Toast.makeText(this, any.toString(), duration).show()

fun Fragment.showFragmentToast(message: String, duration: Int) {
    // When the fragment has no context, nothing is shown.
    context?.showToast(message, duration)
}
