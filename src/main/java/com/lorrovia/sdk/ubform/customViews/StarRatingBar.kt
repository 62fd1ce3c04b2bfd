/*
 * Wraps a five-star RatingBar in an AccessibilitySeekView, and accessibility services report the
 * outer view rather than the inner bar. The bar is built lazily with a themed context and added in
 * init. The listener from setOnRatingBarChangeListener updates the bar's description, sends an
 * announcement and then calls the caller's callback. onPopulateAccessibilityEvent merges that
 * description into the outer view's text.
 */
package com.lorrovia.sdk.ubform.customViews

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.RatingBar
import com.lorrovia.sdk.ubform.R
import kotlin.jvm.JvmOverloads

class StarRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AccessibilitySeekView<RatingBar>(context, attrs, defStyleAttr) {

    override val view: RatingBar by lazy {
        RatingBar(ContextThemeWrapper(context, R.style.UbCustomRatingBar), null, 0).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // With numStars and max both at 5 and stepSize 1, the rating stays a whole number from
            // 0 to 5, so the Int conversions elsewhere lose nothing.
            numStars = NUMBER_OF_STARS
            max = NUMBER_OF_STARS
            stepSize = 1.0f
            isFocusable = false
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }

    override val descriptionString: String by lazy {
        context.getString(R.string.ub_element_mood_select_rating, NUMBER_OF_STARS)
    }

    private val starStrings: Array<String> by lazy {
        context.resources.getStringArray(R.array.ub_element_mood_stars)
    }

    var rating: Int
        get() = view.rating.toInt()
        set(value) {
            view.rating = value.toFloat()
        }

    init {
        id = R.id.ub_element_star
        contentDescription = descriptionString
        addView(view)
    }

    fun applyAccentColor(accentColor: Int) {
        // Expects the progress drawable to be a LayerDrawable with at least three layers;
        // otherwise the cast or getDrawable throws.
        val stars = (view.progressDrawable) as LayerDrawable
        stars.getDrawable(0).setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP)
        stars.getDrawable(1).setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP)
        stars.getDrawable(2).setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP)
    }

    fun setOnRatingBarChangeListener(onRatingChanged: (rating: Int) -> Unit) {
        view.onRatingBarChangeListener = object : RatingBar.OnRatingBarChangeListener {
            override fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
                val currentRating: Int = rating.toInt()
                // A rating of 3 gives index 2, so starStrings[2] becomes the description; a rating
                // of 0 gives index -1 and clears it.
                val index = currentRating - 1
                view.contentDescription = if (index > -1) starStrings[index] else null
                sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT)
                onRatingChanged.invoke(currentRating)
            }
        }
    }

    override fun onPopulateAccessibilityEvent(event: AccessibilityEvent?) {
        // When a star string is set, the text becomes descriptionString, a space and that star
        // string; when none is set, it is descriptionString alone.
        contentDescription = view.contentDescription?.let { "$descriptionString $it" } ?: descriptionString
        super.onPopulateAccessibilityEvent(event)
    }

    fun setProgressDrawable(drawable: LayerDrawable?) {
        view.setProgressDrawableTiled(drawable)
    }

    companion object {
        private const val NUMBER_OF_STARS = 5
    }
}
