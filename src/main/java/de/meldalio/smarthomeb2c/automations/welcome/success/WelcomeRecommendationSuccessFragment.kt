/*
 * Shows the welcome recommendation success screen and closes it by dismissing the dialog through
 * the injected DialogHelper. newInstance stores a SuccessState in the fragment arguments.
 * onViewCreated reads that state back and, for the empty state only, replaces both texts. The
 * action button and the back key share one close path, closeScreen.
 */
package de.meldalio.smarthomeb2c.automations.welcome.success

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.ConstraintButtonBinding
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment
import de.meldalio.smarthomeb2c.commons.ui.listener.BackKeyListener
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelper
import dagger.android.support.AndroidSupportInjection
import app.resources.LayoutIds
import app.resources.StringIds
import app.injection.welcome.SuccessState

class WelcomeRecommendationSuccessFragment : BaseFragment(), BackKeyListener {
    companion object {
        private const val ARG_SCREEN_STATE_KEY = "has_recommendation_arg"

        /**
         * The state is stored as a Serializable under ARG_SCREEN_STATE_KEY, and applyScreenState
         * reads it back from the same key.
         */
        fun newInstance(screenState: SuccessState): Fragment {
            val bundle = Bundle()
            bundle.putSerializable(ARG_SCREEN_STATE_KEY, screenState)
            return WelcomeRecommendationSuccessFragment().apply { arguments = bundle }
        }
    }

    /**
     * This field is filled by AndroidSupportInjection in onAttach. That runs before onViewCreated,
     * so the click and back handlers can dismiss through it.
     */
    lateinit var dialogHelper: DialogHelper

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passes false so the layout is not added to the container here; the fragment manager
        // attaches the returned view itself.
        return inflater.inflate(LayoutIds.welcome_recommendation_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds the inflated layout to get typed access to the action button and the two text
        // views that applyScreenState may overwrite.
        val binding = ConstraintButtonBinding.bind(view)

        binding.actionButton.setOnClickListener {
            closeScreen()
        }

        // When the fragment has no arguments, the texts defined in the layout stay unchanged.
        arguments?.apply {
            applyScreenState(this, binding)
        }
    }

    override fun onBackKeyPressed() {
        closeScreen()
    }

    // Only the empty state replaces the layout's default texts
    private fun applyScreenState(arguments: Bundle, binding: ConstraintButtonBinding) {
        // This relies on newInstance having stored the state. If the bundle lacks the key, the
        // cast to the non-null SuccessState fails.
        val screenState = arguments.getSerializable(ARG_SCREEN_STATE_KEY) as SuccessState
        if (SuccessState.TYPE_EMPTY == screenState) {
            binding.apply {
                secondText.text = getString(StringIds.welcomeSuccessEmptySecondText)
                firstText.text = getString(StringIds.welcomeSuccessEmptyFirstText)
            }
        }
    }

    private fun closeScreen() {
        dialogHelper.dismissDialog()
    }
}
