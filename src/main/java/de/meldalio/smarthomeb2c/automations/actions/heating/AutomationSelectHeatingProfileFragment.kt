/*
 * Lets the user pick one heating profile from a list for an automation action and reports the
 * choice to a listener. The fragment is injected in onAttach, binds its layout and starts
 * observing HeatingProfileViewModel in onCreateView, then asks the view model to load profiles
 * from the arguments. Each InitProfiles state rebuilds the list adapter, and taps in that list
 * come back through onResult and re-emit InitProfiles with the tapped id. The toolbar's save item
 * emits SaveProfile, which is passed to changedListener together with the isOffState flag read
 * from the arguments.
 */
package de.meldalio.smarthomeb2c.automations.actions.heating

import app.automation.heating.ProfileAdapter
import app.automation.heating.ProfileSelectionListener

import app.heating.data.HeatingProfile2
import app.heating.profile.ProfileViewModelMapper
import app.resources.MenuResources
import app.resources.ResourceIds2
import app.ui.binding.RecyclerBinding2
import app.ui.listeners.Dismissable

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import de.meldalio.smarthomeb2c.commons.BraderoApplication
import de.meldalio.smarthomeb2c.commons.business.api.HomeStateApi
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory
import de.meldalio.smarthomeb2c.commons.view.ResultCallback

import javax.inject.Inject

class AutomationSelectHeatingProfileFragment : BaseFragment(), ResultCallback<String> {

    companion object {

        fun newInstance(
            profileId: String,
            isOffState: Boolean,
            dismissedListener: Dismissable,
            changedListener: ProfileSelectionListener
        ): AutomationSelectHeatingProfileFragment {
            // The listeners are set on the instance and are not stored in the arguments bundle, so
            // a fragment recreated by the system is left without them and its back and save taps
            // do nothing; only profileId and isOffState come back.
            return AutomationSelectHeatingProfileFragment().apply {
                arguments = Bundle().apply {
                    putString("profileId", profileId)
                    putBoolean("isOffState", isOffState)
                }
                this.dismissedListener = dismissedListener
                this.changedListener = changedListener
            }
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<HeatingProfileViewModel>
    @Inject
    lateinit var profileViewModelMapper: ProfileViewModelMapper
    @Inject
    lateinit var homeStateManager: HomeStateApi
    private var dismissedListener: Dismissable? = null
    private var changedListener: ProfileSelectionListener? = null
    /**
     * Set only from the arguments in onViewCreated, and forwarded unchanged with every saved
     * selection.
     */
    var isOffState: Boolean = false
        private set
    private var binding: RecyclerBinding2? = null
    /**
     * Created on first use, which must come after onAttach has injected viewModelFactory; the view
     * model is scoped to this fragment and outlives its views.
     */
    private val viewModel: HeatingProfileViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)
            .get(HeatingProfileViewModel::class.java)
    }

    /**
     * Valid only between onCreateView and onDestroyView; anywhere else the !! throws.
     */
    private fun getBinding(): RecyclerBinding2 = binding!!

    /**
     * Runs on every InitProfiles state, so each tap builds a new layout manager and adapter and
     * hands it the full list with the newly selected id; the adapter gets this fragment as its
     * result callback, plus the away and home heating modes read at that moment.
     */
    private fun setupProfileList(list: List<HeatingProfile2>, initialProfileId: String?) {
        getBinding().recycler.setLayoutManager(
            LinearLayoutManager(context, androidx.recyclerview.widget.RecyclerView.VERTICAL, false)
        )
        val presenterContract: ProfileAdapter = ProfileAdapter(
            profileViewModelMapper,
            this,
            homeStateManager.getHeatingModeAway(),
            homeStateManager.getHeatingModeHome()
        )
        getBinding().recycler.setAdapter(presenterContract)
        presenterContract.updateProfiles(list, initialProfileId)
    }

    private fun observeViewModel() {
        viewModel.getState().observe(viewLifecycleOwner, object : Observer<HeatingProfileState> {
            override fun onChanged(heatingState: HeatingProfileState) {
                // Other states are ignored; SaveProfile carries the id last passed to
                // selectProfile, not the profileId argument, so saving before any tap sends the
                // view model's initial value.
                if (heatingState is HeatingProfileState.InitProfiles) {
                    setupProfileList(heatingState.list, heatingState.initialProfileId)
                } else if (heatingState is HeatingProfileState.SaveProfile) {
                    changedListener?.onProfileSelected(
                        heatingState.profileId,
                        isOffState
                    )
                }
            }
        })
    }

    private fun setupToolbar() {
        getBinding().header.titleBar.toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dismissedListener?.onDismiss()
            }
        })
        getBinding().header.titleBar.toolbar.inflateMenu(MenuResources.save_menu)
        getBinding().header.titleBar.toolbar.setOnMenuItemClickListener(object : Toolbar.OnMenuItemClickListener {
            override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
                viewModel.saveProfile()
                return true
            }
        })
        getBinding().header.titleBar.titleText.setText(getString(ResourceIds2.selectHeatingProfileTitle))
    }

    /**
     * Reached through the adapter, which received this fragment as its callback in
     * setupProfileList.
     */
    override fun onResult(result: String) {
        viewModel.selectProfile(result)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must happen here, before observeViewModel first touches viewModel in
        // onCreateView.
        BraderoApplication.getInstance().getHomeComponent().injectSelectHeatingProfile(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecyclerBinding2.inflate(inflater, container, false)
        // Bound to viewLifecycleOwner, the observer is dropped when the view is destroyed, and a
        // new view receives the last state again.
        observeViewModel()
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments nothing is loaded and the list stays empty.
        arguments?.let { bundle ->
            isOffState = bundle.getBoolean("isOffState")
            viewModel.loadProfiles(bundle.getString("profileId"))
        }
        setupToolbar()
    }
}
