package app.conversation

import android.widget.TextView

fun TextView.disable(): TextView {
    isEnabled = false
    // Lowered alpha shows the disabled state visually.
    alpha = 0.3f
    return this
}

fun TextView.enable(): TextView {
    isEnabled = true
    alpha = 1f
    return this
}

/**
 * Return whether [TextView.getText] is different to the value returned from [TextView.getLayout]#getText (ie some has been truncated).
 *  Otherwise, return false;
 */
fun TextView.isEllipsized(): Boolean = !layout
        ?.text
        ?.toString()
        .orEmpty()
        .equals(
                other = this.text.toString(),
                ignoreCase = true)
