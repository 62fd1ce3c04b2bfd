/*
 * Applet card view that inflates its data-bound layout under the applet card theme and forwards
 * taps to its view model. The type is lateinit, so whoever creates the view must set it before it
 * is read. setViewModel accepts only a BaseAppletViewModel.
 */
package de.meldalio.smarthomeb2c.dashboard.applets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import app.dashboard.applet.BaseAppletViewModel
import de.meldalio.smarthomeb2c.databinding.AppletCardViewBinding
import kotlin.jvm.JvmOverloads
import app.resources.AppStyles
import app.resources.LayoutIds

@SuppressLint("ViewConstructor")
class GenericApplet
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ParentApplet(context, attrs, defStyleAttr) {

    override val appletBinding: AppletCardViewBinding

    override lateinit var type: AppletType

    init {
        val inflater = LayoutInflater.from(context)
        // Cloning the inflater with a ContextThemeWrapper applies the card theme to this layout
        // only, not to the surrounding context.
        val themedInflater =
            inflater.cloneInContext(ContextThemeWrapper(context, AppStyles.appletCardTheme))
        val binding: AppletCardViewBinding =
            DataBindingUtil.inflate(
                themedInflater,
                LayoutIds.applet_card_view,
                this,
                true
            )
        appletBinding = binding
    }

    override fun setViewModel(viewModel: ViewModel) {
        // The cast throws ClassCastException for any other ViewModel type.
        appletBinding.viewModel = viewModel as BaseAppletViewModel
    }

    override fun onAppletClicked() {
        // If no view model has been set yet, the tap is ignored.
        appletBinding.viewModel?.onClick(this)
    }
}
