/*
 * Shows one heating profile for editing: a name field, one tab per room in a ViewPager2, and
 * toolbar actions to select a room, copy and delete. The ViewModel feeds two LiveData streams.
 * getNameState carries screen states that render the profile or navigate, and getViewState carries
 * messages that open dialogs or snackbars. Back presses arrive through the BackKeyListener
 * registration with the host MainMenuActivity and hand the typed name to the ViewModel. Copy-day
 * and copy-room screens are added on top in the activity's bottom-sheet container and put on the
 * back stack.
 */
package de.meldalio.smarthomeb2c.heating.refactor.profile.control

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.HeatingProfileControlBinding
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity
import de.meldalio.smarthomeb2c.commons.ui.listener.BackKeyListener
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory
import de.meldalio.smarthomeb2c.heating.refactor.copy.day.HeatingCopyDayFragment
import de.meldalio.smarthomeb2c.heating.refactor.copy.room.HeatingCopyRoomFragment
import de.meldalio.uikit.SnackBarWrapper
import de.meldalio.uikit.SnackBarWrapper.SnackBarType
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import pager.ProfileControlPagerAdapter
import resources.R
import toolbar.ToolbarHelper
import app.core.KeyboardUtils
import de.meldalio.smarthomeb2c.heating.refactor.profile.control.ProfileControlState as ProfileControlMessageState
import de.meldalio.smarthomeb2c.heating.refactor.profile.control.ProfileControlState2 as ViewState

/**
 * The host activity sends back presses to onBackKeyPressed only while this fragment is its
 * registered BackKeyListener.
 */
class HeatingProfileControlFragment : BaseFragment(), BackKeyListener {

    /**
     * Injected in onAttach and used in onViewCreated to get a ViewModel scoped to this fragment.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<ProfileControlViewModel>

    /**
     * Only isTabletLayout is read, and it is passed on to SnackBarWrapper.make.
     */
    @Inject
    lateinit var layoutConfiguration: LayoutConfiguration

    private lateinit var viewModel: ProfileControlViewModel

    /**
     * Non-null only between onCreateView and onDestroyView. Outside that window the !! in
     * getBinding throws NullPointerException, so every view access must happen while the view
     * exists.
     */
    private var binding: HeatingProfileControlBinding? = null
    private val getBinding: HeatingProfileControlBinding
        get() = binding!!

    /**
     * Set in onAttach and used for back-key registration, dialogs and fragment transactions. The
     * null-safe calls skip that work while it is null.
     */
    private var mainMenuActivity: MainMenuActivity? = null

    companion object {
        /**
         * The two keys must match the ones read in onViewCreated, or initialize receives null for
         * that value.
         */
        fun newInstance(profileId: String, profileName: String) =
            HeatingProfileControlFragment().apply {
                arguments = bundleOf(
                    Pair("arg_profile_id", profileId),
                    Pair("arg_profile_name", profileName),
                )
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here so viewModelFactory and layoutConfiguration are set before
        // onViewCreated reads them.
        AndroidSupportInjection.inject(this)
        // Throws ClassCastException if the host activity is not a MainMenuActivity.
        mainMenuActivity = requireActivity() as MainMenuActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HeatingProfileControlBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the listener stops the activity forwarding back presses to a fragment that is
        // no longer attached.
        mainMenuActivity?.setBackKeyListener(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ViewModel must exist before bindViews, which hands it to the binding, and before
        // observeViewModel subscribes to its LiveData.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(ProfileControlViewModel::class.java)
        mainMenuActivity?.setBackKeyListener(this)
        (requireActivity() as MainMenuActivity).setBackKeyListener(this)
        bindViews()
        observeViewModel()
        setupToolbar()
        // Without arguments, initialize is never called. A missing key gives null for that
        // parameter.
        arguments?.let { arguments ->
            viewModel.initialize(
                arguments.getString("arg_profile_id"),
                arguments.getString("arg_profile_name")
            )
        }
    }

    override fun onFragmentVisible(fragmentTag: String?) {
        super.onFragmentVisible(fragmentTag)
        // Takes the back-key listener back when this fragment shows again, for example after a
        // dialog or another screen registered its own.
        mainMenuActivity?.setBackKeyListener(this)
    }

    override fun onBackKeyPressed() {
        // On top, back does not leave at once: the current name text goes to the ViewModel, which
        // may answer with ProfileNameChanged and so the save-changes dialog. Otherwise the
        // activity's top back-stack entry is popped.
        if (isOnTop()) {
            viewModel.onProfileNameChanged(getBinding.nameEdit.text.toString())
        } else {
            mainMenuActivity?.supportFragmentManager?.popBackStack()
        }
    }

    private fun bindViews() {
        getBinding.viewModel = viewModel
        getBinding.setFragment(this)
        // Hands the name field the number 50 and the profile-name label string through the field's
        // own setLimit.
        getBinding.nameEdit.setLimit(50, getString(R.string.heating_setting_profile_name))
    }

    private fun observeViewModel() {
        // Both observers use viewLifecycleOwner, so they stop at onDestroyView and no callback
        // reaches a null binding.
        viewModel.getNameState().observe(viewLifecycleOwner) { viewState ->
            handleViewState(viewState)
        }
        viewModel.getViewState().observe(viewLifecycleOwner) { messageState ->
            handleMessagesState(messageState)
        }
    }

    /***
     * Top bar setup
     */
    private fun setupToolbar() {
        val backToolbar = getBinding.toolbar.toolbar
        // The selected tab position is also the index into the rooms list used to build the tabs.
        // The listener returns true for every item id, including ones not matched below.
        val listener = Toolbar.OnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_select_room -> {
                    viewModel.onRoomSelected(getBinding.tabs.selectedTabPosition)
                }
                R.id.menu_copy -> {
                    viewModel.openRoomDetails(getBinding.tabs.selectedTabPosition)
                }
                R.id.menu_delete -> {
                    showDeleteDialog()
                }
            }
            return@OnMenuItemClickListener true
        }

        // The navigation icon goes through the activity's onBackPressed instead of calling
        // popBackStack directly.
        ToolbarHelper.setup(
            toolbar = backToolbar,
            titleResourceId = R.string.heating_roomscreen_heading,
            menuResourceId = R.menu.menu_heating_profile_control,
            onMenuItemClick = listener,
            onNavigationClick = { requireActivity().onBackPressed() }
        )
    }

    /**
     * Asks the user to confirm discarding the profile
     */
    private fun showDiscardDialog() {
        // Shown for RoomSelectionConflict. Confirming calls deleteProfile, the same call the
        // delete dialog makes, and cancelling only dismisses.
        mainMenuActivity?.let { activity ->
            AlertDialog.Builder(activity)
                .setMessage(getString(R.string.heating_dialog_discard_heading))
                .setPositiveButton(R.string.confirm) { dialog, _ ->
                    dialog.dismiss()
                    viewModel.deleteProfile()
                }
                .setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
                .show()
        }
    }

    /**
     * To show the user a confirmation message
     * when user delete a profile
     */
    private fun showDeleteDialog() {
        val context = requireContext()
        // Not cancelable, so an outside tap or back press cannot close it; the user must pick
        // Delete or Cancel.
        AlertDialog.Builder(context)
            .setMessage(getString(R.string.heating_profile_delete_dialog_heading))
            .setPositiveButton(R.string.delete) { _, _ ->
                viewModel.deleteProfile()
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .setCancelable(false)
            .show()
    }

    /***
     * Load the Screen view
     */
    private fun renderLoadedState(viewState: ViewState.HeatingProfileState) {
        getBinding.nameEdit.setText(viewState.profileName)
        // Each loaded state builds a new adapter from that state's profileId and rooms.
        getBinding.pager.adapter = ProfileControlPagerAdapter(
            parent = this,
            profileId = viewState.profileId,
            rooms = viewState.rooms
        )
        // Tab labels come from the room list by position; with rooms [Kitchen, Bath], tab 1 shows
        // Bath.
        TabLayoutMediator(getBinding.tabs, getBinding.pager) { tab, position ->
            tab.text = viewState.rooms[position].roomName
        }.attach()
        // the callback keeps the binding it was registered on
        val pagerBinding = getBinding
        // Swiping or tapping to page 1 reports onRoomChecked(1), keeping the ViewModel's current
        // room in step with the pager.
        getBinding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                pagerBinding.viewModel?.onRoomChecked(position)
            }
        })
        // For profileType "defaultProfile" this passes true, which disables the name field. Any
        // other type leaves it editable.
        setProfileNameEnabled(viewState.profileType == "defaultProfile")
        // Hides the bar that the Loading state made visible.
        getBinding.bottomBar.visibility = View.GONE
    }

    /***
     * To show the save profile Name change dialog
     */
    private fun showSaveChangesDialog() {
        mainMenuActivity?.let { activity ->
            AlertDialog.Builder(activity)
                .setMessage(getString(R.string.heating_profile_title_change_dialog_heading))
                .setPositiveButton(R.string.confirm) { dialog, _ ->
                    dialog.dismiss()
                    // The name is read when Confirm is tapped, not when the dialog opened.
                    viewModel.updateProfileName(getBinding.nameEdit.text.toString())
                }
                .setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .setOnDismissListener {
                    // Runs however the dialog closes, whether by a button, a back press or an
                    // outside tap, so back presses return to this fragment afterwards.
                    mainMenuActivity?.setBackKeyListener(this)
                }
                .create()
                .show()
        }
    }

    /***
     * To show a SnackBar
     */
    private fun showSnackBar(snackBarType: SnackBarType, @StringRes errorRes: Int) {
        // The keyboard is hidden first. The snackbar is then anchored to the root view at the
        // bottom, with the tablet flag passed to the wrapper.
        hideKeyboard()
        val snackBar = SnackBarWrapper.make(
            getString(errorRes),
            SnackBarWrapper.SnackBarDuration.SHORT,
            requireContext(),
            snackBarType,
            Gravity.BOTTOM,
            getBinding.root,
            layoutConfiguration.isTabletLayout
        )
        snackBar.build().show()
    }

    /***
     * To show the copy Day Fragment
     */
    fun openCopyDayFragment(heatingCopyDayFragment: HeatingCopyDayFragment) {
        // Adds on top of the current content rather than replacing it. The back-stack name equals
        // the tag, so the entry can be popped by that name.
        mainMenuActivity?.let { activity ->
            KeyboardUtils.hideKeyboard(activity, view = getBinding.nameEdit)
            activity.supportFragmentManager.beginTransaction().apply {
                add(R.id.mainMenuBottomSheetFragmentCont, heatingCopyDayFragment, "heating_copy_day_fragment")
                addToBackStack("heating_copy_day_fragment")
                commit()
            }
        }
    }

    /***
     * To show the copy Room Fragment
     */
    private fun openCopyRoomFragment(roomName: String?, roomId: String?, profileId: String?) {
        mainMenuActivity?.let { activity ->
            KeyboardUtils.hideKeyboard(activity, view = getBinding.nameEdit)
            activity.supportFragmentManager.beginTransaction().apply {
                val heatingCopyRoomFragment =
                    HeatingCopyRoomFragment.newInstance(roomName, profileId, roomId)
                add(R.id.mainMenuBottomSheetFragmentCont, heatingCopyRoomFragment, "heating_copy_room_fragment")
                addToBackStack("heating_copy_room_fragment")
                commit()

                // Observed with this fragment's view lifecycle. On true it pops back to and
                // including the named entry, removing the copy-room fragment and anything added
                // above it; false does nothing.
                heatingCopyRoomFragment.confirmed.observe(viewLifecycleOwner) { confirmed ->
                    if (confirmed) {
                        mainMenuActivity?.supportFragmentManager?.popBackStack(
                            "heating_copy_room_fragment",
                            FragmentManager.POP_BACK_STACK_INCLUSIVE
                        )
                    }
                }
            }
        }
    }

    private fun handleViewState(viewState: ViewState) {
        when (viewState) {
            is ViewState.HeatingProfileState -> {
                renderLoadedState(viewState)
            }
            is ViewState.Loading -> {
                // Shows the bottom bar while loading; renderLoadedState hides it again.
                getBinding.bottomBar.visibility = View.VISIBLE
            }
            is ViewState.ShowCopyRoomFragmentState -> {
                openCopyRoomFragment(viewState.roomName, viewState.roomId, viewState.profileId)
            }
            is ViewState.Closed, is ViewState.Empty -> {
                // Closed and Empty both leave the screen by popping the activity's top back-stack
                // entry.
                mainMenuActivity?.supportFragmentManager?.popBackStack()
            }
            is ViewState.TopBarIconsViewState -> {
                // Enables or disables only the copy item; the other toolbar items stay as they
                // are.
                setCopyMenuEnabled(viewState.isCopyEnabled)
            }
        }
    }

    /**
     * Sorts a message into one of four groups, each handled by its own dialog or snackbar helper.
     */
    private fun handleMessagesState(messageState: ProfileControlMessageState) {
        when (messageState) {
            is ProfileControlMessageState.ProfileNameError -> {
                showErrorMessage(messageState)
            }
            is ProfileControlMessageState.ProfileNameChanged -> {
                showSaveChangesDialog()
            }
            is ProfileControlMessageState.RoomSelectionConflict -> {
                showDiscardDialog()
            }
            is ProfileControlMessageState.ProfileSuccess -> {
                showSuccessMessage(messageState)
            }
        }
    }

    private fun showErrorMessage(errorState: ProfileControlMessageState.ProfileNameError) {
        when (errorState) {
            is ProfileControlMessageState.ProfileNameError.CreateProfileError -> {
                showSnackBar(SnackBarType.ERROR, R.string.heating_profile_dialog_error)
            }
            is ProfileControlMessageState.ProfileNameError.DefaultProfileDeleteError -> {
                showSnackBar(SnackBarType.ERROR, R.string.heating_profile_default_profile_delete)
            }
            is ProfileControlMessageState.ProfileNameError.ProfileNameErrorState -> {
                // This case takes its text resource from the state itself instead of a fixed
                // string.
                showSnackBar(SnackBarType.ERROR, errorState.state.errorResourceId)
            }
            is ProfileControlMessageState.ProfileNameError.ProfileDeleteError -> {
                showSnackBar(SnackBarType.ERROR, R.string.heating_setting_profile_delete_error)
            }
            is ProfileControlMessageState.ProfileNameError.WeekDeleteError -> {
                showSnackBar(SnackBarType.ERROR, R.string.heating_setting_profile_week_delete_error)
            }
        }
    }

    private fun showSuccessMessage(successState: ProfileControlMessageState.ProfileSuccess) {
        when (successState) {
            is ProfileControlMessageState.ProfileSuccess.ProfileCreated -> {
                showSnackBar(SnackBarType.SUCCESS, R.string.heating_profile_created_success)
            }
            is ProfileControlMessageState.ProfileSuccess.ProfileDeleted -> {
                // A deleted profile closes the screen without a snackbar.
                mainMenuActivity?.supportFragmentManager?.popBackStack()
            }
            is ProfileControlMessageState.ProfileSuccess.WeekDeleted -> {
                showSnackBar(SnackBarType.SUCCESS, R.string.heating_setting_profile_week_deleted_success)
            }
        }
    }

    private fun setProfileNameEnabled(isDefaultHeatingProfile: Boolean) {
        // Inverts the flag: a default profile gets a disabled name field.
        getBinding.nameEdit.isEnabled = !isDefaultHeatingProfile
    }

    private fun setCopyMenuEnabled(isCopyEnabled: Boolean) {
        // If the menu or the copy item is not found, the null-safe calls leave everything
        // unchanged.
        getBinding.toolbar.toolbar.menu?.findItem(R.id.menu_copy)?.isEnabled = isCopyEnabled
    }
}
