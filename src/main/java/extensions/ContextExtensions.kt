/*
 * Helpers for the voice kit's views. Color, drawable, dimension and font lookups accept either a
 * plain resource id or a theme attribute id; isAttr tells them apart by the id's resource type
 * name, and attribute ids are resolved through the context's theme. Most public functions are
 * aliases that only pick one id and call colorOf, drawableOf, dimensionOf or dpToPx, so shared
 * behavior lives in those.
 */
package extensions

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

// Helpers of the voice kit's views: resources resolved from a resource id or from a theme attribute (the id's type
// tells which), sizes in dp, margins, texts and network state.

private fun Context.isAttr(id: Int): Boolean = id != 0 && resources.getResourceTypeName(id) == "attr"

/** The resource id that a theme attribute points at, or 0 when the theme gives none. */
private fun Context.attrResourceId(attr: Int): Int {
    // resolveRefs true follows references. An attribute set to a literal value has resourceId 0,
    // which callers read as no resource.
    val value = TypedValue()
    return if (theme.resolveAttribute(attr, value, true)) value.resourceId else 0
}

/**
 * For an attribute, a referenced color resource wins; otherwise value.data holds the literal
 * color. An attribute the theme lacks gives 0, a fully transparent color. A plain id of 0 is no
 * resource, so ContextCompat.getColor throws Resources.NotFoundException.
 */
private fun Context.colorOf(id: Int): Int {
    if (!isAttr(id)) return ContextCompat.getColor(this, id)
    val value = TypedValue()
    if (!theme.resolveAttribute(id, value, true)) return 0
    return if (value.resourceId != 0) ContextCompat.getColor(this, value.resourceId) else value.data
}

private fun Context.drawableOf(id: Int): Drawable? {
    // An unresolved attribute or an id of 0 gives null instead of throwing.
    val res = if (isAttr(id)) attrResourceId(id) else id
    return if (res == 0) null else ContextCompat.getDrawable(this, res)
}

private fun Context.dimensionOf(id: Int): Float {
    // getDimension returns pixels scaled by display metrics. An attribute the theme lacks gives
    // 0f.
    if (!isAttr(id)) return resources.getDimension(id)
    val value = TypedValue()
    if (!theme.resolveAttribute(id, value, true)) return 0f
    return value.getDimension(resources.displayMetrics)
}

/**
 * The first non-zero id wins, in the order attr, attrRes, colorRes. At least one must be non-zero,
 * or the lookup is made for id 0.
 */
fun Context.resolveColor(colorRes: Int = 0, attr: Int = 0, attrRes: Int = 0): Int =
    colorOf(if (attr != 0) attr else if (attrRes != 0) attrRes else colorRes)

fun View.resolveColor(colorRes: Int = 0, attr: Int = 0, attrRes: Int = 0): Int =
    context.resolveColor(colorRes, attr, attrRes)

/**
 * The id is resolved as a color or color attribute, like any id passed to colorOf.
 */
fun resolveColor(context: Context, dimensionId: Int): Int = context.colorOf(dimensionId)

fun Context.resolveColour(attr: Int = 0, defaultColour: Int = 0): Int = colorOf(if (attr != 0) attr else defaultColour)

fun Context.contextColour(attr: Int): Int = colorOf(attr)

fun Context.getThemedColor(colorRes: Int = 0, attrResId: Int = 0): Int = colorOf(if (attrResId != 0) attrResId else colorRes)

fun Context.resolveDrawable(drawableRes: Int = 0, attr: Int = 0): Drawable? = drawableOf(if (attr != 0) attr else drawableRes)

fun View.resolveDrawable(drawableRes: Int): Drawable? = context.drawableOf(drawableRes)

fun resolveDrawable(context: Context, dimensionId: Int): Drawable? = context.drawableOf(dimensionId)

fun Context.contextDrawable(attr: Int): Drawable? = drawableOf(attr)

fun Context.resolveDimension(dimenRes: Int): Float = dimensionOf(dimenRes)

/**
 * Rounds to the nearest pixel, halves up: a dimension of 10.5 px gives 11.
 */
fun Context.dimenToPixelSize(dimenRes: Int): Int = dimensionOf(dimenRes).roundToInt()

/**
 * Without the distinct JVM name, this function and the extension above would both compile to a
 * static method taking (Context, int) in this file's class.
 */
@JvmName("dimenToPixelSizeOf")
fun dimenToPixelSize(context: Context, dimenRes: Int): Int = context.dimenToPixelSize(dimenRes)

fun Context.getFont(fontNameResId: Int): Typeface? {
    val res = if (isAttr(fontNameResId)) attrResourceId(fontNameResId) else fontNameResId
    return if (res == 0) null else ResourcesCompat.getFont(this, res)
}

/**
 * Uses the system display density, not this context's. For example, 8 dp at density 2.625 is 21
 * px, and pxToDp(21) gives 8 back.
 */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()

@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Int = dp.dpToPx()

fun dp(value: Int): Int = value.dpToPx()

fun pxToDp(px: Int): Int = (px / Resources.getSystem().displayMetrics.density).roundToInt()

/**
 * Every omitted margin defaults to 0, so a call always sets all four sides.
 */
fun View.setMargins(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
    // Views without layout params, or with params that are not margin params, are left unchanged.
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(left, top, right, bottom)
    // Reassigning layoutParams makes the view request a new layout, so the margins take effect.
    layoutParams = params
}

@JvmName("setMarginsOf")
fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) = view.setMargins(left, top, right, bottom)

fun View.applyMargins(left: Int, top: Int, right: Int, bottom: Int) = setMargins(left, top, right, bottom)

val Int.dp: Int
    get() = dpToPx()

fun TextView.setTextValue(text: CharSequence?) {
    // Null is shown as empty text.
    this.text = text ?: ""
}

fun TextView.setTextOrGone(text: CharSequence?) {
    this.text = text
    // GONE takes no space in the layout; an empty string counts as no text, like null.
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}

fun TextView.setTextOrHide(text: CharSequence?) {
    this.text = text
    // INVISIBLE keeps the view's space, unlike setTextOrGone.
    visibility = if (text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
}

fun View.onClick(action: () -> Unit) = setOnClickListener { action() }

fun enable(view: View) {
    view.isEnabled = true
}

fun disable(view: View) {
    view.isEnabled = false
}

fun Context.showToast(messageRes: Int) = Toast.makeText(this, messageRes, Toast.LENGTH_SHORT).show()

/** Network connectivity (the voice kit's name for it, as app.conversation's), not a theme setting. */
fun Context.usesDarkTheme(): Boolean = app.prefs.ConnectivityObserver.isNetworkConnected(this)

@JvmName("usesDarkThemeOf")
fun usesDarkTheme(context: Context): Boolean = context.usesDarkTheme()

fun Context.isNetworkAvailable(): Boolean {
    // A missing connectivity service, no active network, or no capabilities for it all report
    // false.
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

fun Context.isOnline(): Boolean = isNetworkAvailable()

/** The app's resources in the given locale (for texts spoken or shown in the voice assistant's language). */
fun Context.localizedResources(locale: Locale): Resources {
    // The configuration is copied, so only the copy gets the locale and the context's own
    // resources keep theirs.
    val configuration = Configuration(resources.configuration)
    configuration.setLocale(locale)
    return createConfigurationContext(configuration).resources
}

fun Context.getLocalizedResource(locale: Locale): Resources = localizedResources(locale)

fun Date.isSameDayAs(other: Date): Boolean {
    // Both dates are placed in Calendar's default time zone and compared by year and day of year.
    // For example, 23:59 and 00:01 the next day differ.
    val a = Calendar.getInstance().apply { time = this@isSameDayAs }
    val b = Calendar.getInstance().apply { time = other }
    return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
}

/**
 * A new list: adding to or removing from either later leaves the other alone, though the elements
 * themselves are shared.
 */
fun <T> Collection<T>.copyToArrayList(): ArrayList<T> = ArrayList(this)
