/*
 * Shows an alarm card whose timer view refreshes its seconds whenever the alarm view model's
 * stateLiveData reports a property change. setViewModel must run before setupTimerView, because
 * setupTimerView casts the bound view model and then registers a callback on its stateLiveData.
 * Window detach removes that callback. Re-attach registers it again, but only once setupTimerView
 * has stored the timer view.
 */
package de.meldalio.smarthomeb2c.dashboard.applets.alarm

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.lifecycle.ViewModel
import de.meldalio.smarthomeb2c.dashboard.alarm.TimerView
import de.meldalio.smarthomeb2c.dashboard.applets.AppletType
import de.meldalio.smarthomeb2c.dashboard.applets.ParentApplet
import de.meldalio.smarthomeb2c.databinding.AlarmAppletCardViewBinding
import app.resources.AppStyles
import app.resources.LayoutIds
import app.dashboard.alarm.AlarmAppletViewModel

@SuppressLint("ViewConstructor")
class AlarmApplet @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ParentApplet(context, attrs, defStyleAttr) {
    /**
     * Stays null until setupTimerView runs, and onAttachedToWindow uses that to decide whether to
     * register the callback.
     */
    private var timerView: TimerView? = null

    /**
     * Inflates through a clone themed with AppStyles.appletTheme so the card's views pick up that
     * theme; attachToRoot true makes the card a child of this applet.
     */
    override val appletBinding: AlarmAppletCardViewBinding = DataBindingUtil.inflate<AlarmAppletCardViewBinding>(
        LayoutInflater.from(context).cloneInContext(ContextThemeWrapper(context, AppStyles.appletTheme)),
        LayoutIds.alarm_applet_card_view,
        this,
        true
    )

    override lateinit var type: AppletType

    /**
     * Remembers which observable holds the callback, so removal targets that same object even if
     * the view model was swapped.
     */
    private var observedState: Observable? = null

    /**
     * A single callback instance, so every remove call matches the earlier add.
     */
    private val stateCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // Reacts to any propertyId, and does nothing while timerView is null.
            timerView?.updateSeconds()
        }
    }

    /**
     * Each call replaces the callback registered on stateLiveData, so it stays registered once
     * however often setupTimerView is called.
     */
    private fun startCountdownTimerIfNeeded() {
        // A null view model makes this cast throw, which is why setViewModel must come first.
        val viewModel = appletBinding.viewModel as AlarmAppletViewModel
        observedState?.removeOnPropertyChangedCallback(stateCallback)
        observedState = viewModel.stateLiveData
        viewModel.stateLiveData.addOnPropertyChangedCallback(stateCallback)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detach removed the callback, so it is added back here.
        if (timerView != null) startCountdownTimerIfNeeded()
    }

    override fun onDetachedFromWindow() {
        observedState?.removeOnPropertyChangedCallback(stateCallback)
        // After clearing this, the remove in startCountdownTimerIfNeeded does nothing until a new
        // registration exists.
        observedState = null
        super.onDetachedFromWindow()
    }

    override fun onAppletClicked() {
        appletBinding.viewModel?.onClick(this)
    }

    override fun setViewModel(viewModel: ViewModel) {
        // Any other ViewModel type throws ClassCastException here.
        appletBinding.viewModel = viewModel as AlarmAppletViewModel
    }

    fun setupTimerView() {
        timerView = appletBinding.timerView
        startCountdownTimerIfNeeded()
    }
}
