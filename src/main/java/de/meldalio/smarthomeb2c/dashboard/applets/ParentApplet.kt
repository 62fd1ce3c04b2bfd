/*
 * Base for applet card views. It is a LinearLayout whose subclasses supply an applet type, a view
 * binding, a view model hookup and a click handler.
 */
package de.meldalio.smarthomeb2c.dashboard.applets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import kotlin.jvm.JvmOverloads

abstract class ParentApplet
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    abstract var type: AppletType

    abstract fun setViewModel(viewModel: ViewModel)

    abstract fun onAppletClicked()

    abstract val appletBinding: ViewBinding
}
