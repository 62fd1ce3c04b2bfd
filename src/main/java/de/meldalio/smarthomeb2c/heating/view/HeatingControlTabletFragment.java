/*
 * Runs the tablet screen for editing one heating profile, using the profile id and name taken from
 * the fragment arguments and an injected presenter. Room pages come from a HeatingPagerAdapter,
 * with a styled tab strip above them. The presenter drives the screen through the
 * ProfileSettingsScreen callbacks: it sends triggers, the name, menu enable states and dialogs.
 * User actions go back to the presenter, mostly with the adapter's current room id: toolbar menu,
 * page selection, name edits, dialog buttons and the copy dialogs. The fragment keeps currentPage
 * so the pager returns to the same position after trigger refreshes, and keeps selectedDay as the
 * source day for the copy-days dialog. onViewCreated builds the views before attaching listeners,
 * and onDestroy removes the text watcher and releases the presenter.
 */
package de.meldalio.smarthomeb2c.heating.view;

import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.MenuResources;
import app.resources.ResourceIds;
import app.resources.StringIds;

import dagger.android.support.AndroidSupportInjection;
import app.heating.adapters.HeatingPagerAdapter;
import app.heating.data.LorneVia;
import app.heating.view.ProfileSettingsScreen;

import ui.helppopup.HelpPopupController;
import ui.helppopup.TooltipPopup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.commons.ui.listener.BackKeyListener;
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.view.EditableTextStyle1View;
import de.meldalio.smarthomeb2c.commons.view.tablet.PagerSlidingTabStrip;
import de.meldalio.smarthomeb2c.heating.dialog.HeatingCopyDaysTabletDialog;
import de.meldalio.smarthomeb2c.heating.dialog.HeatingCopyRoomsTabletDialog;
import de.meldalio.smarthomeb2c.heating.presenter.HeatingControlTabletPresenter;
import de.meldalio.smarthomeb2c.heating.ui.listener.BaseHeatingListener;
import de.meldalio.smarthomeb2c.heating.widgets.TabletHeatingViewPager;
import de.meldalio.smarthomeb2c.networking.NetworkManager;
import de.meldalio.uikit.CustomToast;
import de.meldalio.uikit.customfontviews.Font;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class HeatingControlTabletFragment extends BaseFragment implements BackKeyListener, GenericDialogListener, BaseHeatingListener, ProfileSettingsScreen {

    private Toolbar toolbar;
    private EditableTextStyle1View searchView;
    private PagerSlidingTabStrip tabStrip;
    private RelativeLayout emptyView;
    private TabletHeatingViewPager viewPager;
    private HeatingPagerAdapter adapter;
    /**
     * Read from the "profile_id" argument in onCreate and later replaceable through showProfile;
     * passed to the adapter once and to every trigger deletion.
     */
    private String profileId;
    /**
     * Read from the "profile_name" argument; submitProfileName sends it as the old name next to
     * the edited one and never updates it.
     */
    private String profileName;
    private TextWatcher textWatcher;
    private InputMethodManager inputMethodManager;
    /**
     * Starts at 0 and is set only by onPageSelected; updateTriggers and restoreCurrentPage move
     * the pager back to it.
     */
    private int currentPage;
    /**
     * Stays 0 until onDaySelected reports a day, so the copy-days dialog otherwise opens with the
     * first day.
     */
    private int selectedDay;
    @Inject
    HeatingControlTabletPresenter presenter;

    @Inject
    LayoutConfiguration layoutConfiguration;

    @Inject
    PreferencesProvider preferencesProvider;

    @Inject
    NetworkManager networkManager;

    @Inject
    Utils utils;

    /**
     * Request code 22 belongs to the two-button confirm dialog from showDiscardDialog. Negative
     * there discards the pending changes. Other codes, such as 23 from the delete dialog, do
     * nothing.
     */
    private void handleNegativeClick(int requestCode) {
        switch (requestCode) {
            case 22:
                presenter.discardChanges();
                break;
            default:
                break;
        }
    }

    /**
     * The positive button of dialog 22 saves the name. The field text is trimmed, for example "
     * Winter " becomes "Winter", then mapped to a key through the heating utils, and both go to
     * the presenter together with the old name. Code 23 from showNotEnoughRooms lands here too and
     * does nothing.
     */
    private void submitProfileName(int requestCode) {
        switch (requestCode) {
            case 22:
                String name = searchView.getInputText().trim();
                String key = utils.getHeatingUtils().resolveModeName(fragmentActivity, name);
                presenter.saveProfileName(profileName, name, key);
                break;
            default:
                break;
        }
    }

    /**
     * Runs only once, from initViews, so later trigger updates that change the page count do not
     * toggle the placeholder.
     */
    private void updateEmptyView() {
        if (adapter.getCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    private void setupListeners() {
        //back button click listener
        toolbar.setNavigationOnClickListener(view -> presenter.onBackPressed());

        //action bar item click listener
        toolbar.setOnMenuItemClickListener(item -> onMenuItemSelected(item));

        // Page-change listeners
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Remembering the index lets later data reloads put the user back on this room's
                // page instead of the first one.
                currentPage = position;
                // Each tab switch makes the presenter re-check the triggers of the room now shown.
                presenter.checkRoomTriggers(adapter.getCurrentId());
            }
        });

        textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every character change, including deletions, flags the profile as changed;
                // beforeTextChanged and afterTextChanged stay empty.
                presenter.markChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };

        searchView.getEditText().addTextChangedListener(textWatcher);
        // Profile names are capped at 50 characters at input time.
        searchView.setInputFilter(new InputFilter.LengthFilter(50));

        ((MainMenuActivity) fragmentActivity).setBackKeyListener(this);
    }

    private void applyTabStyle() {
        DisplayMetrics dm = fragmentActivity.getResources().getDisplayMetrics();

        tabStrip.setDividerColor(ContextCompat.getColor(tabStrip.getContext(), ColorIds.C0));
        tabStrip.setUnderlineColor(ContextCompat.getColor(tabStrip.getContext(), ColorIds.C0));
        tabStrip.setIndicatorColor(ContextCompat.getColor(tabStrip.getContext(), ColorIds.r));
        tabStrip.setIndicatorHeight((int) (4 * (dm.densityDpi / 160f)));
        tabStrip.setTextColor(ContextCompat.getColor(tabStrip.getContext(), ColorIds.t));
        tabStrip.setTypeface(utils.getFontProvider().getTypeface(Font.TEXT_STYLE_1));
        tabStrip.setTextSize((int) (22 * (dm.densityDpi / 160f)));
        // With no pages the tab strip is not bound yet; updateTriggers binds it once pages exist.
        if (adapter != null && adapter.getCount() > 0) {
            tabStrip.setViewPager(viewPager);
        }
    }

    /**
     * The menu is inflated here, before showEmptyRoom, setNameEditable or setRoomEmpty reads items from it.
     */
    @SuppressLint("RestrictedApi")
    private void initViews(View view) {
        toolbar = view.findViewById(ResourceIds.M9);
        // The menu must exist before showEmptyRoom, setNameEditable or setRoomEmpty call findItem
        // on it; otherwise findItem returns null and setEnabled fails.
        toolbar.inflateMenu(MenuResources.heating_control_tablet);
        if (toolbar.getMenu() instanceof MenuBuilder) {
            ((MenuBuilder) toolbar.getMenu()).setOptionalIconsVisible(true);
        }

        searchView = view.findViewById(ResourceIds.en);
        searchView.setHint(getString(StringIds.Nc));

        viewPager = view.findViewById(ResourceIds.Rl);
        viewPager.setPagingEnabled(false);
        // The adapter is built with the profileId known at this point; a later showProfile call
        // does not reach it.
        adapter = new HeatingPagerAdapter(fragmentActivity, profileId, presenter, this, utils);
        viewPager.setAdapter(adapter);

        tabStrip = view.findViewById(ResourceIds.mg);
        emptyView = (RelativeLayout) view.findViewById(ResourceIds.T6);

        // Rooms are requested before the tab style and empty view are applied; both read the
        // adapter's page count as it stands right after this call.
        presenter.refreshRooms();

        applyTabStyle();
        updateEmptyView();
    }

    /**
     * Returns true for every item, even ids it does not match, so every toolbar click counts as
     * handled.
     */
    private boolean onMenuItemSelected(MenuItem item) {
        int menuId = item.getItemId();
        if (menuId == ResourceIds.Y3) {
            //copy to other days menu click
            showCopyDaysDialog();
        } else if (menuId == ResourceIds.Z3) {
            //copy to other rooms menu click
            presenter.selectCopyTargets();
        } else if (menuId == ResourceIds.h5) {
            //paste menu click
            presenter.checkRoomDeletion(adapter.getCurrentId());
        } else if (menuId == ResourceIds.g5) {
            //reset menu clicked
            showResetDialog();
        }
        return true;
    }

    /**
     * Posted from onViewCreated, so the current room id is read after the pager has processed its
     * first page.
     */
    private void notifyCurrentPage() {
        presenter.checkRoomTriggers(adapter.getCurrentId());
    }

    private static void dismissInfoDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * Positive button of the reset dialog deletes the whole current profile. No dismiss call is
     * needed because AlertDialog closes itself after a button click.
     */
    private void confirmReset(DialogInterface dialogInterface, int i) {
        presenter.deleteCurrentProfile();
    }

    /**
     * Positive button of confirmDeleteRoomTriggers clears the triggers of the room on the current
     * page.
     */
    private void onSaveSelection(DialogInterface dialogInterface, int i) {
        String roomId = adapter.getCurrentId();
        presenter.clearRoom(roomId);
        dialogInterface.dismiss();
    }

    private static void dismissConfirmDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * Positive button of confirmDeleteLastProfileTrigger; deletes the trigger with the flag set to
     * true.
     */
    private void confirmTriggerEnable(CachedHeatingTrigger trigger, DialogInterface dialogInterface, int i) {
        presenter.deleteTrigger(trigger, true, profileId);
        dialogInterface.dismiss();
    }

    /**
     * Positive button of confirmDeleteLastRoomTrigger; same deletion, but with the flag false.
     */
    private void confirmTriggerDisable(CachedHeatingTrigger trigger, DialogInterface dialogInterface, int i) {
        presenter.deleteTrigger(trigger, false, profileId);
        dialogInterface.dismiss();
    }

    /**
     * Positive button of confirmDeleteAllRoomTriggers; deletes the current profile just as the
     * reset dialog does.
     */
    private void onResetConfirmed(DialogInterface dialogInterface, int i) {
        presenter.deleteCurrentProfile();
        dialogInterface.dismiss();
    }

    private static void dismissWarningDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    public static HeatingControlTabletFragment newInstance(String profileId, String profileName) {
        HeatingControlTabletFragment fragment = new HeatingControlTabletFragment();
        Bundle args = new Bundle();
        // These keys must match the ones onCreate reads; if the arguments are missing, both fields
        // stay null.
        args.putString("profile_id", profileId);
        args.putString("profile_name", profileName);
        fragment.setArguments(args);
        return fragment;
    }

    private void updateTriggers(Map<LorneVia, List<CachedHeatingTrigger>> triggers, boolean replace) {
        // The replace flag goes unchanged to the adapter; updateRooms always passes false.
        adapter.updateTriggers(triggers, replace);
        // Rebinding the tab strip after new data keeps its tabs matched to the adapter's current
        // pages.
        if (adapter.getCount() > 0) {
            tabStrip.setViewPager(viewPager);
        }
        // ViewPager clamps the index. If the user was on page 3 and only two pages remain, the
        // pager shows the last page, while currentPage still holds 3.
        viewPager.setCurrentItem(currentPage);
    }

    private void showCopyDaysDialog() {
        // selectedDay is used as an index into the day-name list, so it must be in range for that
        // list. onDaySelected supplies it.
        HeatingCopyDaysTabletDialog dialog = HeatingCopyDaysTabletDialog.newInstance(selectedDay, (String) utils.getDateTimeUtils().getWeekdayNames().get(selectedDay), adapter.getCurrentId());
        // The dialog reports back through this fragment's listener methods, such as onDaysCopied,
        // which copies for the current room.
        dialog.setListener(this);
        utils.getDialogHelper().showDialog(fragmentActivity.getSupportFragmentManager(), dialog, "heating_copy_days_tablet_dialog", false);
    }

    private void showResetDialog() {
        // Because the dialog cannot be cancelled, the user must pick a button; the negative button
        // has no listener and only closes the dialog.
        new AlertDialog.Builder(requireContext())
                .setMessage(getString(StringIds.Ic))
                .setPositiveButton(StringIds.kq, (dialogInterface, i) -> confirmReset(dialogInterface, i))
                .setNegativeButton(StringIds.vh, null)
                .setCancelable(false)
                .show();
    }

    @Override
    public void confirmDeleteLastRoomTrigger(CachedHeatingTrigger trigger) {
        // Offered when the last trigger of a room is deleted; confirming goes through
        // confirmTriggerDisable.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setMessage(StringIds.bd)
                .setPositiveButton(StringIds.T7, (dialog, id) -> confirmTriggerDisable(trigger, dialog, id))
                .setNegativeButton(StringIds.e6, null);
        builder.create().show();
    }

    @Override
    public void showNameError(@StringRes int resourceId) {
        // After the error toast the back listener is registered again, so hardware back still goes
        // to the presenter.
        CustomToast.makeText(fragmentActivity, resourceId).show();
        ((MainMenuActivity) fragmentActivity).setBackKeyListener(this);
    }

    @Override
    public void showDiscardDialog() {
        // Code 22 routes both buttons into onDialogButton. Negative discards the pending changes
        // and positive saves the edited name. The title is empty.
        utils.getDialogHelper().showConfirmationDialog(fragmentActivity.getSupportFragmentManager(),
                "", getString(StringIds.ic), this,
                22,
                StringIds.vh, StringIds.kq);
    }

    @Override
    public void showProfileTriggers(Map<LorneVia, List<CachedHeatingTrigger>> triggers, boolean replace) {
        updateTriggers(triggers, replace);
    }

    @Override
    public void showDeleteError() {
        CustomToast.makeText(requireContext(), getString(StringIds.Jc), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTriggerSelected(CachedHeatingTrigger trigger) {
        presenter.requestTriggerDeletion(trigger, profileId);
    }

    @Override
    public void confirmDeleteLastProfileTrigger(CachedHeatingTrigger trigger) {
        // Offered when the last trigger of the profile is deleted; confirming goes through
        // confirmTriggerEnable.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setMessage(StringIds.Mc)
                .setPositiveButton(StringIds.T7, (dialog, id) -> confirmTriggerEnable(trigger, dialog, id))
                .setNegativeButton(StringIds.e6, null);
        builder.create().show();
    }

    @Override
    public void close() {
        fragmentActivity.getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onRoomsCopied(String key, ArrayList<String> suggestions) {
        presenter.copyTriggers(key, suggestions);
    }

    @Override
    public void showProfileName(String profileName, boolean enable) {
        // The flag works inversely: true locks the name field and hides its clear button, false
        // makes it editable with the clear button shown.
        searchView.setInputText(profileName);
        searchView.getEditText().setEnabled(!enable);
        View clearButton = searchView.getClearButton();
        if (enable) {
            clearButton.setVisibility(View.GONE);
        } else {
            clearButton.setVisibility(View.VISIBLE);
        }
    }

    public void setBusy(boolean progress) {

    }

    @Override
    public void resetRoomView() {
        CustomToast.makeText(requireContext(), getString(StringIds.wc), Toast.LENGTH_SHORT).show();
    }

    /**
     * Like setNameEditable and setRoomEmpty, this enables its menu items when the argument is false.
     */
    @Override
    public void showEmptyRoom(boolean enable) {
        Menu menu = toolbar.getMenu();
        menu.findItem(ResourceIds.Z3).setEnabled(!enable);
        menu.findItem(ResourceIds.Y3).setEnabled(!enable);
    }

    @Override
    public void setNameEditable(boolean enable) {
        Menu menu = toolbar.getMenu();
        menu.findItem(ResourceIds.g5).setEnabled(!enable);
    }

    @Override
    public void updateRooms(Map<LorneVia, List<CachedHeatingTrigger>> triggers) {
        updateTriggers(triggers, false);
    }

    @Override
    public void confirmDeleteAllRoomTriggers() {
        // Shares the confirmation message with confirmDeleteLastProfileTrigger, but the positive
        // button deletes the entire current profile.
        new AlertDialog.Builder(requireContext())
                .setMessage(getString(StringIds.Mc))
                .setPositiveButton(StringIds.Wh, (dialogInterface, i) -> onResetConfirmed(dialogInterface, i))
                .setNegativeButton(StringIds.e6, (dialogInterface, i) -> dismissWarningDialog(dialogInterface, i))
                .show();
    }

    @Override
    public void onDaySelected(int day) {
        this.selectedDay = day;
    }

    @Override
    public void showCopyTargets(List<LorneVia> heatingRooms) {
        // The room list is copied into an ArrayList for the dialog factory. The current page's id
        // and label are the copy source, and onRoomsCopied receives the result.
        HeatingCopyRoomsTabletDialog dialog = HeatingCopyRoomsTabletDialog.newInstance(adapter.getCurrentId(), adapter.getCurrentLabel(), new ArrayList<>(heatingRooms));
        dialog.setListener(this);
        utils.getDialogHelper().showDialog(fragmentActivity.getSupportFragmentManager(), dialog, "heating_copy_rooms_tablet_dialog", false);
    }

    /**
     * Also run by setChangesPending, which ignores its flag and only re-applies this page.
     */
    public void restoreCurrentPage() {
        viewPager.setCurrentItem(currentPage);
    }

    @Override
    public void onBackKeyPressed() {
        presenter.onBackPressed();
    }

    @Override
    public void setRoomEmpty(boolean enable) {
        Menu menu = toolbar.getMenu();
        menu.findItem(ResourceIds.h5).setEnabled(!enable);
    }

    public void hideKeyboard() {
        // Acts only while some view has focus; hiding the keyboard here also tells the presenter
        // to reset its changes.
        if (fragmentActivity != null && fragmentActivity.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(fragmentActivity.getCurrentFocus().getWindowToken(), 0);
            presenter.resetChanges();
        }
    }

    @Override
    public void showNotEnoughRooms() {
        // Request code 23 reaches onDialogButton. Neither submitProfileName nor
        // handleNegativeClick acts on it, so the button has no further effect.
        utils.getDialogHelper().showInfoDialog(fragmentActivity.getSupportFragmentManager(),
                getString(StringIds.pc),
                getString(StringIds.Qo), this,
                23,
                StringIds.Wh);
    }

    @Override
    public void showProfile(String profileId) {
        // Only the id used for later trigger deletions changes; the adapter keeps the id it was
        // built with.
        this.profileId = profileId;
    }

    @Override
    public void confirmDeleteRoomTriggers() {
        new AlertDialog.Builder(requireContext())
                .setMessage(getString(StringIds.bd))
                .setPositiveButton(StringIds.Wh, (dialogInterface, i) -> onSaveSelection(dialogInterface, i))
                .setNegativeButton(StringIds.e6, (dialogInterface, i) -> dismissConfirmDialog(dialogInterface, i))
                .show();
    }

    @Override
    public void setChangesPending(boolean isReady) {
        restoreCurrentPage();
    }

    @Override
    public void showDefaultProfileHint() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setMessage(StringIds.Hc)
                .setPositiveButton(StringIds.Wh, (dialog, id) -> dismissInfoDialog(dialog, id));
        builder.create().show();
    }

    @Override
    public void updateRoomTriggers(List<String> roomsToDisable, List<CachedHeatingTrigger> heatingTriggerList) {
        // The custom pager gets the rooms to disable and the new trigger list directly, without
        // going through the adapter.
        viewPager.refreshTriggers(roomsToDisable, heatingTriggerList);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Injection must come before any use of presenter or utils below.
        AndroidSupportInjection.inject(this);

        Bundle args = getArguments();
        if (args != null) {
            profileId = args.getString("profile_id");
            profileName = args.getString("profile_name");
        }

        // The view is bound before register, so callbacks caused by registering can reach this
        // fragment.
        presenter.bindView(this);
        presenter.register(profileId);
        inputMethodManager = (InputMethodManager) fragmentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // The load is requested before the layout exists, and fields such as searchView and
        // toolbar are set only in onViewCreated. Presenter callbacks that touch views must
        // therefore arrive after that.
        presenter.loadProfile(profileId);
        return layoutInflater.inflate(LayoutIds.fragment_heating_control_tablet, container, false);
    }

    @Override
    public void onDefaultTemperatureEdited(CachedHeatingTrigger trigger, String targetTemp) {
        presenter.onDefaultTemperatureEdited(trigger, targetTemp);
    }

    @Override
    public void onDestroy() {
        // Removes the watcher added in setupListeners, so text changes during teardown no longer
        // mark the profile as changed.
        searchView.getEditText().removeTextChangedListener(textWatcher);
        // Resets the resize mode that onViewCreated changed to ADJUST_NOTHING, so other screens
        // resize for the keyboard again.
        fragmentActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        inputMethodManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        // The presenter is released while still bound and only then unbound.
        presenter.release();
        presenter.unbindView();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        ((MainMenuActivity) fragmentActivity).setBackKeyListener(null);
    }

    @Override
    public void onFragmentVisible(String tag) {
        super.onFragmentVisible(tag);
        // When the screen becomes visible again, the pager refreshes itself for the room on the
        // current page.
        viewPager.onBackstackChanged(adapter.getCurrentId());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);

        // With no pages there is nothing to select, and no trigger check is scheduled.
        if (adapter.getCount() > 0) {
            viewPager.setCurrentItem(0);
            // Posting defers the check until the pager has handled its first layout, so
            // getCurrentId reflects page 0.
            viewPager.post(() -> notifyCurrentPage());
        }

        // Keeps the layout from resizing when the keyboard opens for the name field.
        fragmentActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        // setupListeners runs after this, so prepareProfileName and the initial page setup do not trigger
        // page or text callbacks.
        presenter.prepareProfileName(profileName, adapter.getCurrentId());
        setupListeners();
    }

    @Override
    public void showNoTriggers() {
        // Schedules a centered help tooltip on the pager for the case with no triggers; the tablet
        // flag comes from layoutConfiguration.
        utils.getSceneUtils().scheduleShow(fragmentActivity, viewPager, HelpPopupController.HelpTopic.NO_HEATING_CURVE,
                TooltipPopup.Placement.CENTER, TooltipPopup.Alignment.DEFAULT, false, 10L, null, layoutConfiguration.isTabletLayout());
    }

    @Override
    public void onDialogButton(int requestCode, ButtonType buttonType) {
        // Only the positive and negative buttons are handled, and any other button type is
        // ignored. This handler serves both dialog 22 and dialog 23.
        switch (buttonType) {
            case POSITIVE_BUTTON:
                submitProfileName(requestCode);
                break;
            case NEGATIVE_BUTTON:
                handleNegativeClick(requestCode);
                break;
        }
    }

    @Override
    public void onDaysCopied(int fromDay, ArrayList<Integer> toDays) {
        // Copies the triggers from the source day to the chosen days for the room on the current
        // page.
        presenter.updateTriggerDays(fromDay, toDays, adapter.getCurrentId());
    }
}
