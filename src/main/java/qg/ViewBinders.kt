package qg

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.Patterns
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import extensions.resolveDimension
import kotlin.math.roundToInt

// Helpers of the voice kit's cards: texts and images bound to views, image urls, and sizes from a dimension or a
// theme attribute.

object TextBinder {
    /** Shows the text, or hides the view when there is none. */
    @JvmStatic
    fun bind(view: TextView, text: CharSequence?) {
        view.text = text
        view.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
    }
}

fun TextView.bindText(text: CharSequence?) = TextBinder.bind(this, text)

object DrawableBinder {
    /** Shows the drawable, or hides the view when there is none. */
    @JvmStatic
    fun bind(view: ImageView, drawable: Drawable?) {
        view.setImageDrawable(drawable)
        view.visibility = if (drawable == null) View.GONE else View.VISIBLE
    }
}

fun ImageView.setDrawable(drawable: Drawable?) = DrawableBinder.bind(this, drawable)

object ImageLoader {
    /** Loads the image at the url into the view, showing the placeholder colour until it arrives. */
    @JvmStatic
    fun load(view: ImageView, url: String?, placeholderColour: Int) {
        Glide.with(view).load(url).placeholder(ColorDrawable(placeholderColour)).into(view)
    }
}

fun ImageView.loadImage(url: String?, placeholderColour: Int) = ImageLoader.load(this, url, placeholderColour)

fun ImageView.load(url: String?, placeholderColour: Int) = ImageLoader.load(this, url, placeholderColour)

object UrlValidator {
    @JvmStatic
    fun isValid(url: String?): Boolean = !url.isNullOrBlank() && Patterns.WEB_URL.matcher(url).matches()
}

object UrlUtils {
    @JvmField
    val UrlValidator = qg.UrlValidator
}

object DensityUtils {
    private const val TABLET_INSET_SHARE = 0.1f

    private fun isTablet(context: Context): Boolean =
        context.resources.configuration.smallestScreenWidthDp >= 600 ||
            context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE

    /** The side inset that keeps the conversation off the edges of a tablet's screen; 0 on a phone. */
    @JvmStatic
    fun tabletInset(context: Context): Int =
        if (isTablet(context)) (context.resources.displayMetrics.widthPixels * TABLET_INSET_SHARE).roundToInt() else 0

    @JvmStatic
    fun getTabletPadding(context: Context): Int = tabletInset(context)

    /** The share of the list's width a card takes: all of it on a phone, less both tablet insets on a tablet. */
    @JvmStatic
    fun cardsWidthFactor(context: Context): Float = if (isTablet(context)) 1f - 2 * TABLET_INSET_SHARE else 1f
}

object ContextDimensions {
    @JvmStatic
    fun resolveDimension(context: Context, dimensionId: Int): Float = context.resolveDimension(dimensionId)
}

fun Context.getDimension(dimensionId: Int): Float = resolveDimension(dimensionId)

fun Context.getDimensionFromAttr(dimensionId: Int): Float = resolveDimension(dimensionId)

fun Context.density(): Float = resources.displayMetrics.density

fun View.setPadding(start: Int = paddingStart, top: Int = paddingTop, end: Int = paddingEnd, bottom: Int = paddingBottom) =
    setPaddingRelative(start, top, end, bottom)

val TextView.isEllipsized: Boolean
    get() = layout?.let { layout -> (0 until layout.lineCount).any { layout.getEllipsisCount(it) > 0 } } ?: false
