/*
 * Defines a span that makes part of a TextView's text clickable, drawn in the link color without
 * an underline.
 */
package de.meldalio.smarthomeb2c.commons.hotline

import android.text.Selection
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

class ClickableNumberSpan(
    private val pair: Pair<String, View.OnClickListener>
) : ClickableSpan() {

    override fun onClick(view: View) {
        // Requires the clicked view to be a TextView holding Spannable text, otherwise the casts
        // throw. The selection is moved to 0 and the view redrawn before the listener from the
        // pair is called.
        Selection.setSelection((view as TextView).text as Spannable, 0)
        view.invalidate()
        pair.second.onClick(view)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ds.linkColor
        ds.isUnderlineText = false
    }
}
