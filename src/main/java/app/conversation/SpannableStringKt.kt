/*
 * Colors the first occurrence of a substring in a SpannableString by attaching a span over its
 * range; when there is no match, the string is left untouched.
 */
package app.conversation

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

fun SpannableString.highlight(highlightedString: String, color: Int) =
        applySpan(this,highlightedString, ForegroundColorSpan(color))

fun applySpan(spannableString: SpannableString, highlightedString: String, style: Any): Unit {
    // Only the first match is styled; for example, highlighting "an" in "banana" spans indices 1
    // to 3.
    val position = spannableString.toString().indexOf(highlightedString);

    if (position >= 0) {
        spannableString.setSpan(
                style,
                position,
                position + highlightedString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
