/*
 * Shows a two-card home/away toggle bound to a HomeStateViewModel. initToggle stores the model,
 * hands it to the layout binding, wires the second card to goHome and the first to goAway, and
 * adds a callback on atHome that takes no action. What the cards show comes from the layout
 * reading the model's atHome flag.
 */
package de.meldalio.smarthomeb2c.dashboard.homestate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import de.meldalio.smarthomeb2c.databinding.HomeStateToggleBinding
import app.resources.LayoutIds

class DashToggle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: HomeStateToggleBinding = DataBindingUtil.inflate<HomeStateToggleBinding>(LayoutInflater.from(context), LayoutIds.home_state_toggle, this, true)
    /**
     * Set only by initToggle, and each call to it adds one more callback on atHome.
     */
    private lateinit var viewModel: HomeStateViewModel

    private fun initViewModel() {
        binding.setViewModel(viewModel)
        // The model's goHome and goAway ignore a tap on the state that is already active.
        binding.secondCard.setOnClickListener { viewModel.goHome() }
        binding.firstCard.setOnClickListener { viewModel.goAway() }
        initViewModelListeners()
    }

    private fun initViewModelListeners() {
        viewModel.atHome.addOnPropertyChangedCallback(PropertyChangeCallback())
    }

    fun initToggle(viewModel: HomeStateViewModel) {
        this.viewModel = viewModel
        initViewModel()
    }

    private class PropertyChangeCallback : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // Do nothing atm
        }
    }
}
