/*
 * Holds observable icon, title, subtitle, selection and visibility state that applet layouts can
 * bind to.
 */
package app.dashboard.applet

import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

abstract class BaseAppletViewModel : ViewModel() {

    val icon = ObservableField<Drawable>()
    val title = ObservableField<String>()
    val subtitle = ObservableField<String>()
    val selected = ObservableField<Boolean>()

    val visible = ObservableBoolean()

    /**
     * Subclasses decide what a click on the applet view does.
     */
    abstract fun onClick(view: View)
}
