/*
 * Shows the heating profiles of the home in one list and per-room heating details in a second
 * list, both filled from a HeatingProfileViewModel's LiveData. Taps, swipes, toolbar items and the
 * footer button are forwarded to the ViewModel. Prompt states that come back from it become
 * snackbars, dialogs or a tooltip. Opening a profile adds a control fragment on top of this one in
 * the activity's back stack, and whether this fragment is "on top" is judged by the name of the
 * last back stack entry. Injection in onAttach must run before onViewCreated creates the
 * ViewModel, and the lazy adapters must be created after both.
 */
package de.meldalio.smarthomeb2c.heating.refactor.profile

import profiles.ProfileAdapter
import profiles.ProfileListListener
import profiles.ProfileSwipeCallback
import dagger.android.support.AndroidSupportInjection
import app.heating.injection.HeatingProfilesState
import app.heating.profile.ProfileViewModel
import app.resources.R
import app.ui.binding.HeatingProfilesOverviewBinding
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity
import de.meldalio.smarthomeb2c.commons.ui.listener.BackKeyListener
import de.meldalio.smarthomeb2c.commons.util.AppDialogController
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration
import de.meldalio.smarthomeb2c.commons.util.Utils
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory
import de.meldalio.smarthomeb2c.heating.refactor.profile.control.HeatingProfileControlFragment
import de.meldalio.smarthomeb2c.heating.view.HeatingControlTabletFragment
import de.meldalio.uikit.SnackBarWrapper
import lornevia.LorneViaDetails
import heating.ui.DateLabelFormatter
import toolbar.ToolbarHelper
import javax.inject.Inject
import heating.HeatingSettingsCallback
import de.meldalio.smarthomeb2c.heating.refactor.profile.ProfilePromptState as HeatingOverviewMessageState
import room.RoomDetailAdapter
import ui.helppopup.HelpPopupController
import ui.helppopup.TooltipPopup

/**
 * Acts as the back key listener of the main activity and as the callback of the heating settings
 * screen, whose onProceed makes the ViewModel reload the heating enabled state.
 */
class HeatingProfilesOverviewFragment : BaseFragment(), BackKeyListener, HeatingSettingsCallback {

    @Inject
    open lateinit var viewModelFactory: ViewModelFactory<HeatingProfileViewModel>

    @Inject
    open lateinit var utils: Utils

    @Inject
    open lateinit var layoutConfiguration: LayoutConfiguration

    @Inject
    open lateinit var deviceInfo: AppDialogController

    @Inject
    open lateinit var dateTimeHelper: DateLabelFormatter

    /**
     * Assigned in onViewCreated; any access before that throws, which includes the lazy adapters'
     * click callbacks.
     */
    private lateinit var viewModel: HeatingProfileViewModel
    private lateinit var binding: HeatingProfilesOverviewBinding
    /**
     * Kept so the delete dialog can detach and re-attach it.
     */
    private lateinit var itemTouchHelper: ItemTouchHelper
    /**
     * At most one pending back stack listener is held here, so it can be replaced or removed in
     * onDestroyView.
     */
    private var backStackListener: FragmentManager.OnBackStackChangedListener? = null

    /**
     * Created on first use in bindViews, after injection has set dateTimeHelper; the listener
     * routes row clicks, activation and swipe-to-delete to the three handlers below.
     */
    private val profilesAdapter: ProfileAdapter by lazy {
        ProfileAdapter(
            ProfileListListener(::onItemClicked, ::onProfileActivated, ::onDeletionInitiated),
            dateTimeHelper
        ).apply {
            // Stable ids let the RecyclerView keep row identity across setProfiles calls.
            setHasStableIds(true)
        }
    }

    private val detailsAdapter: RoomDetailAdapter by lazy {
        RoomDetailAdapter(utils.temperatureFormatter)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injected fields are only usable after this call, so nothing before onViewCreated may
        // touch them.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.heating_profiles_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ViewModel is scoped to this fragment, so it survives configuration changes while the
        // fragment stays alive.
        viewModel = ViewModelProvider(this, viewModelFactory)[HeatingProfileViewModel::class.java]

        // bindViews needs viewModel set above, and observers come after binding so the first
        // emitted state finds the adapters attached.
        bindViews()
        setupToolbar()
        observeViewModel()
        setupItemTouchHelper()
        setupAddButton()
    }


    private fun createProfileFragment(selectedProfileId: String, selectedProfileName: String): Fragment {
        val profileName = utils.heatingUtils.localizeMode(selectedProfileName)
        // Tablets get the combined control fragment; on phones heating data is refreshed before
        // the profile control fragment is created.
        return if (layoutConfiguration.isTabletLayout())
            HeatingControlTabletFragment.newInstance(selectedProfileId, profileName)
        else {
            viewModel.refreshHeatingData()
            HeatingProfileControlFragment.newInstance(selectedProfileId, profileName)
        }
    }

    private fun updateAddMenuItem(hasThermostats: Boolean) {
        val menu = binding.sectionHeader.root.menu
        // The same item id opens the add-profile screen in onToolbarItemClicked, so adding stays
        // disabled while the state reports no thermostats; safe calls skip the update if the menu
        // is absent.
        menu?.findItem(R.id.g4)?.isEnabled = hasThermostats
    }

    /**
     * secondRecyclerView shows the profiles and recyclerView shows the room details.
     */
    private fun bindViews() = with(binding) {
        secondRecyclerView.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = profilesAdapter
        }

        recyclerView.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = detailsAdapter
        }

        setViewModel(viewModel)
        footerBinding.setViewModel(viewModel)
        // Without a lifecycle owner the footer's LiveData bindings would not update.
        footerBinding.lifecycleOwner = viewLifecycleOwner
        setFragment(this@HeatingProfilesOverviewFragment)
    }

    private fun setupAddButton() {
        binding.footerBinding.content.setOnClickListener {
            // The footer content activates heating rather than adding a profile.
            viewModel.activateHeating()
        }
    }

    private fun observeViewModel() {
        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and restart with a new view.
        viewModel.stateLiveData.observe(viewLifecycleOwner, ::handleViewsState)
        viewModel.profileActionLiveData.observe(viewLifecycleOwner, ::handleMessagesState)
    }

    private fun setupItemTouchHelper() = binding.secondRecyclerView.run {
        // Item animations are turned off on the profile list before the swipe helper is attached.
        itemAnimator = null
        ItemTouchHelper(ProfileSwipeCallback(requireContext(), profilesAdapter)).apply {
            itemTouchHelper = this
            attachToRecyclerView(this@run)
        }
    }

    private fun setupToolbar() {
        val toolbarView = binding.sectionHeader.root
        ToolbarHelper.setup(
            toolbarView,
            R.string.jc,
            R.menu.heating_profiles_overview,
            ::onToolbarItemClicked
        ) { requireActivity().onBackPressed() }
    }

    private fun onToolbarItemClicked(item: MenuItem): Boolean {
        // Clicks are consumed but ignored while another fragment sits above this one in the back
        // stack.
        if (!isOverviewOnTop()) return true

        when (item.itemId) {
            R.id.ik -> openSettings()
            // Adding uses the fixed id "new_profile_id" with an empty name; the true flag makes
            // openProfileScreen log the add event.
            R.id.g4 -> openProfileScreen("new_profile_id", "", true)
        }
        return true
    }

    /**
     * True only when the last back stack entry is named "HeatingProfilesOverviewFragment"; an
     * empty back stack gives false. After openProfileScreen pushes
     * "tag_heating_profile_control_fragment", this returns false until that entry is popped.
     */
    private fun isOverviewOnTop(): Boolean {
        val fragmentManager = fragmentActivity.supportFragmentManager
        val backStackEntryCount = fragmentManager.backStackEntryCount
        if (backStackEntryCount > 0) {
            val lastFragmentInBackStack = fragmentManager.getBackStackEntryAt(backStackEntryCount - 1)
            return "HeatingProfilesOverviewFragment" == lastFragmentInBackStack.name
        }
        return false
    }

    /**
     * Each state emission refreshes the add menu item, the room list and the profile list
     * together.
     */
    private fun handleViewsState(state: HeatingProfilesState) {
        updateAddMenuItem(state.hasThermostats)
        renderDetails(state.rooms)
        renderProfiles(state.profiles)
    }

    private fun handleMessagesState(promptState: HeatingOverviewMessageState) {
        // The when covers the four prompt types, and each one leads to a different kind of
        // feedback.
        when (promptState) {
            is HeatingOverviewMessageState.ProfileUiState -> { handleErrorState(promptState) }
            is HeatingOverviewMessageState.ProfileDialogAction -> { handleSuccessState(promptState) }
            is HeatingOverviewMessageState.NoPromptState -> showTooltipWhenOnTop()
            is HeatingOverviewMessageState.DeleteProfilePromptState -> showDeleteDialog(promptState.profileId)
        }
    }

    private fun handleSuccessState(promptState: HeatingOverviewMessageState.ProfileDialogAction) {
        // Only ConfirmAction shows the success snackbar; every other ProfileDialogAction does
        // nothing here.
        return when (promptState) {
            is HeatingOverviewMessageState.ProfileDialogAction.ConfirmAction -> showSnackBar(SnackBarWrapper.SnackBarType.SUCCESS, R.string.Kc)
            else -> {}
        }
    }

    private fun handleErrorState(promptState: HeatingOverviewMessageState.ProfileUiState) {
        // IdleState and ErrorState show error snackbars with different texts, while LoadingState
        // opens the blocking retry dialog.
        return when (promptState) {
            is HeatingOverviewMessageState.ProfileUiState.IdleState -> showSnackBar( SnackBarWrapper.SnackBarType.ERROR, R.string.Ec)
            is HeatingOverviewMessageState.ProfileUiState.LoadingState -> showErrorDialog()
            is HeatingOverviewMessageState.ProfileUiState.ErrorState -> showSnackBar(SnackBarWrapper.SnackBarType.ERROR, R.string.Jc)
        }
    }

    private fun onDeletionInitiated(profileId: String) {
        // A swipe does not delete anything here; it only selects the profile in the ViewModel.
        viewModel.selectProfile(profileId)
    }

    private fun onItemClicked(selectedProfileId: String, selectedProfileName: String) {
        openProfileScreen(selectedProfileId, selectedProfileName, false)
    }

    private fun onProfileActivated(selectedProfileId: String, activeProfileId: String?) {
        // activeProfileId may be null and is passed on unchanged.
        viewModel.activateProfile(selectedProfileId, activeProfileId)
    }

    private fun openSettings() {
        utils.analyticsTracker.trackEvent("heating:settings")
        val mainActivity = fragmentActivity as MainMenuActivity
        // The back key listener is cleared before the settings dialog opens. This fragment's own
        // onProceed then triggers a heating-state update.
        mainActivity.setBackKeyListener(null)
        utils.appScreenNavigator.showHeatingSettings(fragmentActivity.supportFragmentManager, this)
    }

    private fun openProfileScreen(profileId: String, profileName: String, addingNewProfile: Boolean) {
        if (addingNewProfile) utils.analyticsTracker.trackEvent("heating_profile:add_profile")
        // The screen is opened only when isDialogVisible returns true for this fragment's tag.
        if (utils.dialogController.isDialogVisible("HeatingProfilesOverviewFragment", fragmentActivity.supportFragmentManager)) {
            val fragment = createProfileFragment(profileId, profileName)
            fragmentActivity.supportFragmentManager.beginTransaction().run {
                // The tag serves as both fragment tag and back stack name, which is what makes
                // isOverviewOnTop return false afterwards.
                val tag = if (layoutConfiguration.isTabletLayout()) "tag_heating_control_fragment" else "tag_heating_profile_control_fragment"
                // add, not replace, keeps this fragment and its view alive beneath the new screen.
                add(R.id.U3, fragment, tag)
                addToBackStack(tag)
                commit()
            }
        }
    }

    private fun showErrorDialog() {
        // The dialog cannot be dismissed, so the only way out is the button that reloads the
        // profiles.
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.uc))
            .setPositiveButton(R.string.Wh) { _, _ -> viewModel.refreshProfiles() }
            .setCancelable(false)
            .show()
    }

    private fun showDeleteDialog(profileId: String) {
        // Not cancelable; the positive button passes the profile id to cancelEditProfile.
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.Ic))
            .setPositiveButton(R.string.kq) { _, _ -> viewModel.cancelEditProfile(profileId) }
            .setNegativeButton(R.string.e6) { _, _ ->
                viewModel.refreshProfiles()
                // Re-attaching resets the swiped row back to its normal position
                itemTouchHelper.attachToRecyclerView(null)
                itemTouchHelper.attachToRecyclerView(binding.secondRecyclerView)
            }
            .setCancelable(false)
            .show()
    }

    // Shows the tooltip right away, or waits until this fragment is back on top of the back stack
    private fun showTooltipWhenOnTop() {
        val fragmentManager = fragmentActivity.supportFragmentManager
        val noBackStack = fragmentManager.backStackEntryCount == 0
        val notOnTop = !isOverviewOnTop()

        // Empty back stack: show now. This fragment on top: show now. Anything else: wait for a
        // back stack change.
        if (noBackStack || !notOnTop) {
            showTemperatureTooltip()
        } else {
            // Dropping the earlier listener keeps repeated NoPromptState emissions from stacking
            // several pending tooltips.
            backStackListener?.let { fragmentManager.removeOnBackStackChangedListener(it) }
            val listener = object : FragmentManager.OnBackStackChangedListener {
                override fun onBackStackChanged() {
                    if (isOverviewOnTop()) {
                        showTemperatureTooltip()
                        // The listener removes itself after the first change that brings this
                        // fragment to the top, so the tooltip appears once per wait.
                        fragmentManager.removeOnBackStackChangedListener(this)
                        backStackListener = null
                    }
                }
            }
            backStackListener = listener
            fragmentManager.addOnBackStackChangedListener(listener)
        }
    }

    private fun showTemperatureTooltip() {
        // Anchored to the room details list, placed above it on tablets and below it on phones.
        utils.sceneUtils.scheduleShow(
            fragmentActivity,
            binding.recyclerView,
            HelpPopupController.HelpTopic.HEATING_PROFILE_TEMPERATURES,
            if (layoutConfiguration.isTabletLayout()) TooltipPopup.Placement.ABOVE else TooltipPopup.Placement.BELOW,
            TooltipPopup.Alignment.DEFAULT,
            true,
            200,
            null,
            layoutConfiguration.isTabletLayout()
        )
    }

    /**
     * Used for both success and error messages, despite the parameter name; always short and at
     * the bottom of the root view.
     */
    private fun showSnackBar(snackBarType: SnackBarWrapper.SnackBarType, errorMsg: Int) {
        SnackBarWrapper.make(
            getString(errorMsg),
            SnackBarWrapper.SnackBarDuration.SHORT,
            requireContext(),
            snackBarType,
            Gravity.BOTTOM,
            binding.getRoot(),
            layoutConfiguration.isTabletLayout()
        ).build().show()
    }

    private fun renderDetails(detailsList: List<LorneViaDetails>) {
        detailsAdapter.updateRooms(detailsList)
    }

    private fun renderProfiles(profiles: List<ProfileViewModel>) {
        profilesAdapter.setProfiles(profiles)
    }

    /**
     * The enabled flag is not used; the ViewModel is asked to update the heating enabled state.
     */
    override fun onProceed(enabled: Boolean) {
        viewModel.updateHeatingEnabledState()
    }

    override fun onBackKeyPressed() {
        // Delegates to the activity, so back handling follows the same path as the toolbar's
        // navigation icon.
        fragmentActivity.onBackPressed()
    }

    override fun onDestroyView() {
        // Removing the pending listener stops it from touching the binding after the view is gone.
        backStackListener?.let { fragmentActivity.supportFragmentManager.removeOnBackStackChangedListener(it) }
        backStackListener = null
        super.onDestroyView()
    }

    fun openActiveProfile() {
        // Does nothing when the ViewModel reports no active profile.
        val activeProfile = viewModel.getActiveHeatingProfile()
        activeProfile?.let {
            openProfileScreen(it.id, it.name, false)
        }
    }

    companion object {
        /**
         * Takes no arguments; the fragment gets everything through injection and its ViewModel.
         */
        fun newInstance(): HeatingProfilesOverviewFragment {
            return HeatingProfilesOverviewFragment()
        }
    }
}
