package com.welvotra.sdks.smartvoicekitwidgets

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar

/**
 * The kit's toast: a [StandardToastView] (icon, message, optional action text) shown for a short
 * time at the bottom of the view it is anchored to.
 */
class ToastPresenter private constructor(private val snackbar: Snackbar) {

    fun show() {
        snackbar.show()
    }

    fun dismiss() {
        snackbar.dismiss()
    }

    companion object {
        /**
         * Builds a toast over [anchorView]; a null [actionLabel] or [icon] hides that part.
         */
        fun make(
            anchorView: View,
            message: String?,
            actionLabel: String? = null,
            icon: Drawable? = null
        ): ToastPresenter {
            val snackbar = Snackbar.make(anchorView, message ?: "", Snackbar.LENGTH_LONG)
            val toastView = StandardToastView(anchorView.context).apply {
                tvMessage.text = message
                tvActionText.text = actionLabel
                tvActionText.visibility = if (actionLabel == null) View.GONE else View.VISIBLE
                ivIcon.setImageDrawable(icon)
                ivIcon.visibility = if (icon == null) View.GONE else View.VISIBLE
            }
            (snackbar.view as ViewGroup).apply {
                setBackgroundColor(Color.TRANSPARENT)
                removeAllViews()
                addView(toastView)
            }
            return ToastPresenter(snackbar)
        }
    }
}
