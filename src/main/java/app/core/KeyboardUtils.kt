package app.core

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {

    /**
     * Hides the soft keyboard shown for the window that holds [view]; without a context or a view
     * there is no window to ask, and nothing happens.
     */
    fun hideKeyboard(context: Context?, view: View?) {
        if (context == null || view == null) return
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
