package de.meldalio.mvk.ui.utils

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Toast

/**
 * Shows a short toast built from [MVKToastView]: the message with the given icon and no action
 * text. The anchor only supplies the context.
 */
@Suppress("DEPRECATION")
fun showMVKToast(anchor: View, message: String, icon: Drawable?) {
    val toastView = MVKToastView(anchor.context).apply {
        tvMessage.text = message
        ivIcon.setImageDrawable(icon)
        tvActionText.visibility = View.GONE
    }
    Toast(anchor.context).apply {
        duration = Toast.LENGTH_SHORT
        view = toastView
        show()
    }
}
