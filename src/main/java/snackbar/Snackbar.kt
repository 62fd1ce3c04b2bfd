package snackbar

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import de.meldalio.smarthomeb2c.R
import speech.markup.SnackbarStyle

/**
 * Shows [message] in a long snackbar anchored to [view], drawn in [style]: its background and text
 * colours, with the style's icon before the text.
 */
fun showSnackbar(view: View, message: String, style: SnackbarStyle) {
    val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
    snackbar.view.backgroundTintList = ColorStateList.valueOf(style.backgroundColor)
    snackbar.setTextColor(style.textColor)
    snackbar.view.findViewById<TextView>(R.id.snackbar_text)
        ?.setCompoundDrawablesRelativeWithIntrinsicBounds(style.iconId, 0, 0, 0)
    snackbar.show()
}
