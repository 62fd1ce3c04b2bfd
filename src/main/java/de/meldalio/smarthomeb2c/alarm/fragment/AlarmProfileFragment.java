/*
 * Edits one alarm profile, named in the arguments, through AlarmSettingsView callbacks that a
 * presenter drives. The presenter is bound in onCreate. onViewCreated binds the views, attaches
 * listeners and only then calls presenter.initialize, so the presenter's callbacks find the views
 * ready. Clicks, seek bar releases and toggles are forwarded to the presenter. Announcer rows are
 * split between a warning container and an alarm container. Each row is created on first need and
 * found again by its type tag. The presenter is unregistered when the view is destroyed and
 * unbound when the fragment is destroyed.
 */
package de.meldalio.smarthomeb2c.alarm.fragment;

import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.MenuResources;
import app.resources.ResourceIds;
import app.resources.StringIds;

import app.listeners2.SeekBarListener;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import com.squareup.otto.Bus;

import javax.inject.Inject;

import alarm.AlarmProfileManager;

import app.alarm.dialog.AlarmWizardController;

import app.alarm2.AlarmSettingsPresenter;
import app.alarm2.AlarmSettingsView;

import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.alarm.AnnouncerResourceMapper;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.view.ListContainer;
import de.meldalio.uikit.CustomBigIconLayout;
import de.meldalio.uikit.InfoView;
import de.meldalio.uikit.Notifier;
import de.meldalio.uikit.SteppedSeekBar;
import de.meldalio.uikit.ToggleBar;

public class AlarmProfileFragment extends BaseFragment implements AlarmSettingsView {

    private LinearLayout alarmContainer;
    private LinearLayout warningContainer;

    @Inject
    AlarmSettingsPresenter presenter;
    @Inject
    Utils utils;

    @Inject
    PreferencesProvider preferences;

    private Notifier notifier;
    private Toolbar toolbar;
    private PositiveCallback callback;
    private View sensorsRow;
    private InfoView warningInfoView;
    private InfoView alarmInfoView;

    private ToggleBar alarmToggle;
    private View alarmRow;
    private CustomBigIconLayout iconLayout;
    private SteppedSeekBar volumeSeekBar;
    private SteppedSeekBar brightnessSeekBar;
    private InfoView warningText;
    private InfoView statusText;
    private View deleteButton;

    private View.OnClickListener itemClickListener;

    @Inject
    LayoutConfiguration layoutConfiguration;

    @Inject
    SentryHelper sentryHelper;

    /**
     * The argument keys must match those read in onCreate. If goToSensorSelection is true, the
     * sensor selection opens as soon as the view is created.
     */
    public static AlarmProfileFragment newInstance(String alarmProfileName, @StringRes int titleResId, boolean goToSensorSelection) {
        AlarmProfileFragment fragment = new AlarmProfileFragment();
        Bundle args = new Bundle();
        args.putString("alarm_profile_name", alarmProfileName);
        args.putInt("title_res_id", titleResId);
        args.putBoolean("go_to_sensors", goToSensorSelection);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Read from the arguments in onCreate. It stays null if no arguments were set.
     */
    private String profileName;

    private int titleResId;

    private boolean goToSensors;

    /**
     * The callback is held only in this field and not in the arguments, so it may be null;
     * onDeleteDialogResult checks for that.
     */
    public void setCallback(PositiveCallback positiveCallback) {
        this.callback = positiveCallback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BraderoApplication.getInstance().getSessionComponent().injectAlarmProfile(this);

        Bundle args = getArguments();
        // Without arguments the fields keep their defaults: a null name, a title id of 0 and no
        // jump to sensors.
        if (args != null) {
            profileName = args.getString("alarm_profile_name");
            titleResId = args.getInt("title_res_id");
            goToSensors = args.getBoolean("go_to_sensors");
        }

        presenter.bindView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_alarm_profile, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // bindViews must run before initListeners and setupMenu, because both use the view fields
        // it assigns.
        bindViews(view);
        setupMenu();
        initListeners();

        // initialize runs after initListeners, so itemClickListener is already set when the
        // presenter's callbacks create announcer rows.
        presenter.initialize(profileName);

        // The flag stays in the arguments, so the selection opens again each time the view is
        // recreated.
        if (goToSensors) {
            openSensorSelection(false);
        }
    }

    @Override
    public void onDestroy() {
        presenter.unbindView();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Between onDestroyView and onDestroy the presenter is still bound but unregistered, while
        // no views exist.
        presenter.unregister();
        super.onDestroyView();
    }

    @Override
    public void setStatusText(String text) {
        // A null or empty text hides the status line instead of showing a blank one.
        if (TextUtils.isEmpty(text)) {
            statusText.setVisibility(View.GONE);
        } else {
            statusText.setVisibility(View.VISIBLE);
            statusText.setText(text);
        }
    }

    @Override
    public void setAlarmToggle(Boolean checked) {
        alarmToggle.setChecked(checked);
    }

    @Override
    public void setWarningText(String text) {
        if (TextUtils.isEmpty(text)) {
            warningText.setVisibility(View.GONE);
        } else {
            warningText.setVisibility(View.VISIBLE);
            warningText.setText(text);
        }
    }

    /**
     * The wizard starts with the profileName passed in, not with the field. A new controller is
     * built on every call.
     */
    @Override
    public void showSensorSelection(String profileName, AlarmSystemManager alarmSystemManager,
                                    Bus bus, AlarmProfileManager alarmProfileManager) {

        AlarmWizardController wizardController = new AlarmWizardController(fragmentActivity.getSupportFragmentManager(),
                getContext(),
                alarmSystemManager,
                bus,
                preferences,
                utils,
                alarmProfileManager
        );
        wizardController.startWizard(profileName);
    }

    @Override
    public void updateAnnouncer(AlarmSystemManager.AnnounciatorType announciatorType) {
        LinearLayout container = null;
        boolean visible;
        // The three warning types go to the warning container, and every other type goes to the
        // alarm container. A null type makes the enum switch throw a NullPointerException.
        switch (announciatorType) {
            case WARNING_SOUND:
            case WARNING_CAMERA:
            case WARNING_LIGHT:
                container = warningContainer;
                visible = presenter.setWarningWithAnnounciator(true);

                // The status views are refreshed whether or not this announcer will be shown.
                updateStatusViews(true);
                break;
            default:
                container = alarmContainer;
                visible = presenter.setWarningWithAnnounciator(false);

                updateStatusViews(false);
                break;
        }

        // If the presenter reports the row as hidden, the container keeps the visibility that
        // updateStatusViews just gave it.
        if (!visible) {
            return;
        }

        // This makes the container visible again even if updateStatusViews hid it a moment
        // earlier.
        container.setVisibility(View.VISIBLE);
        // createAnnouncerRow tags each row with its type, so repeated calls find the existing row
        // instead of adding a duplicate.
        ListContainer listContainer = (ListContainer) container.findViewWithTag(announciatorType);
        // A new row is added only if none exists and the announcer is available. An existing row
        // is updated even without that check.
        if (listContainer == null && presenter.isAnnounciatorAvailable(announciatorType)) {
            listContainer = createAnnouncerRow(announciatorType);
            container.addView(listContainer);
        }

        // Null here means the announcer is unavailable and has no row yet, so nothing is shown for
        // it.
        if (listContainer == null) {
            return;
        }

        boolean enabled = presenter.isAnnounciatorEnabled(announciatorType);
        updateAnnouncerRow(listContainer, enabled);
    }

    @Override
    public void showNotifier(boolean visible) {
        // The cloud_to_device string is formatted into the title template before the visibility is
        // applied.
        notifier.setTitleText(String.format(getString(StringIds.txt_notifier_title), getString(StringIds.cloud_to_device)));
        notifier.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSeekBarProgress(int alarmVolume, int alarmBrightness) {
        // The volume bar later reports to setArmedOffset and the brightness bar to setAlarmOffset,
        // as wired in initListeners.
        volumeSeekBar.setProgress(alarmVolume);
        brightnessSeekBar.setProgress(alarmBrightness);
    }

    @Override
    public void closeScreen() {
        fragmentActivity.onBackPressed();
    }

    private void updateAnnouncerRow(ListContainer listContainer2, boolean enabled) {
        // The content description matches the icon state, so accessibility services read the same
        // state that is drawn.
        listContainer2.setContentDescription(enabled ? "active" : "inactive");
        listContainer2.setRightIcon(enabled ? DrawableIds.ic_announcer_active : DrawableIds.ic_announcer_inactive);
    }

    private ListContainer createAnnouncerRow(AlarmSystemManager.AnnounciatorType announciatorType) {
        ListContainer alarmRow = ListContainer.newInstance(fragmentActivity, ListContainer.Type.ONE_LINE_ICON);
        final AnnouncerResourceMapper announcerResourceMapper = utils.getAlarmHelper();

        // The one label resource serves both as the spoken content description and as the title.
        Integer resource = announcerResourceMapper.getLabelResource(announciatorType);

        alarmRow.setContentDescription(getString(resource));
        alarmRow.setTitle(resource);
        alarmRow.setLeftIcon(announcerResourceMapper.getIconResource(announciatorType));
        // The tag is the link back to the type, used by updateAnnouncer's lookup and by
        // itemClickListener.
        alarmRow.setTag(announciatorType);
        // itemClickListener must already be assigned; a row created before initListeners ran would
        // get a null listener.
        alarmRow.setOnClickListener(itemClickListener);

        return alarmRow;
    }

    private void initListeners() {
        toolbar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());

        View.OnClickListener menuClickListener = v -> {
            // The clicked view is disabled for 400 ms, so a double tap does not open the same
            // dialog twice.
            utils.getViewUtils().disableTemporarily(v, 400L);

            @IdRes int id = v.getId();
            // The sensors row opens the selection with isAnnouncementSection false, and the alarm
            // row opens it with true.
            if (id == ResourceIds.sensors) {
                openSensorSelection(false);
            } else if (id == ResourceIds.alarm) {
                openSensorSelection(true);
            } else if (id == ResourceIds.alarmDetailsButton) {
                onIconLayoutClicked();
            } else if (id == ResourceIds.deleteProfile) {
                showDeleteDialog();
            }
        };

        // The presenter's return value, not the previous icon state, decides the row's new look.
        itemClickListener = v -> {
            final AlarmSystemManager.AnnounciatorType announcerType = (AlarmSystemManager.AnnounciatorType) v.getTag();
            boolean selected = presenter.toggleAnnounciator(announcerType);
            updateAnnouncerRow((ListContainer) v, selected);
        };

        sensorsRow.setOnClickListener(menuClickListener);
        alarmRow.setOnClickListener(menuClickListener);
        iconLayout.setOnClickListener(menuClickListener);
        deleteButton.setOnClickListener(menuClickListener);

        // Progress is sent only when a touch ends, so one drag produces a single presenter call
        // with the final value.
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                presenter.setArmedOffset(volumeSeekBar.getProgress());
            }
        });

        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                presenter.setAlarmOffset(brightnessSeekBar.getProgress());
            }
        });

        // The toggle's state is passed unchanged to setTamperProtection.
        alarmToggle.setToggleBarListener(this::onAlarmToggled);
    }

    private void showDeleteDialog() {
        // The confirmation dialog is given request code 0, and its result comes back to
        // onDeleteDialogResult.
        utils.getDialogHelper().showConfirmationDialog(getParentFragmentManager(),
                getString(StringIds.alarm_delete_title),
                getString(StringIds.alarm_delete_text),
                this::onDeleteDialogResult,
                0,
                StringIds.dialog_delete_alarm_text, StringIds.dialog_cancel_text);
    }

    private void onDeleteDialogResult(int arg, GenericDialogListener.ButtonType buttonType) {
        // Only the positive button deconfigures the profile. Any other button leaves everything as
        // it was.
        if (buttonType == GenericDialogListener.ButtonType.POSITIVE_BUTTON) {

            presenter.deconfigure();

            // The callback is notified after deconfigure has been called, never before.
            if (callback != null) {
                callback.onPositiveClicked();
            }
        }
    }

    private void onIconLayoutClicked() {
        // Passes the current profile name so the presenter can choose which profile follows it.
        presenter.showNextProfile(profileName);
    }

    private void openSensorSelection(boolean isAnnouncementSection) {
        utils.getAppDialogController().showAlarmSensorsSelection(fragmentActivity.getSupportFragmentManager(), profileName, isAnnouncementSection);
    }

    private void bindViews(View view) {
        toolbar = view.findViewById(ResourceIds.toolbar);
        // setupMenu relies on this menu containing the skip item; without it findItem returns null
        // and setEnabled fails.
        toolbar.inflateMenu(MenuResources.toolbar_menu);

        final TextView title = view.findViewById(ResourceIds.toolbar_title);
        title.setText(titleResId);

        // On tablets the toolbar is hidden but still bound, so its menu and listeners are still
        // set up.
        if (layoutConfiguration.isTabletLayout()) {
            toolbar.setVisibility(View.GONE);
        }

        sensorsRow = view.findViewById(ResourceIds.sensors);
        alarmRow = view.findViewById(ResourceIds.alarm);
        iconLayout = view.findViewById(ResourceIds.alarmDetailsButton);
        volumeSeekBar = view.findViewById(ResourceIds.alarmLevelSeekBar);
        brightnessSeekBar = view.findViewById(ResourceIds.brightnessSeekBar);
        warningText = view.findViewById(ResourceIds.warningTextView);
        statusText = view.findViewById(ResourceIds.statusTextView);
        warningInfoView = view.findViewById(ResourceIds.warningInfoView);
        alarmInfoView = view.findViewById(ResourceIds.alarmInfoView);
        alarmContainer = view.findViewById(ResourceIds.alarmContainer);
        warningContainer = view.findViewById(ResourceIds.warningContainer);
        notifier = view.findViewById(ResourceIds.notifier);
        alarmToggle = view.findViewById(ResourceIds.alarmToggleBar);
        deleteButton = view.findViewById(ResourceIds.deleteProfile);
    }

    private void onAlarmToggled(ToggleBar toggleBar, boolean b) {
        presenter.setTamperProtection(b);
    }

    private void setupMenu() {
        MenuItem skipMenuItem = toolbar.getMenu().findItem(ResourceIds.skip);
        skipMenuItem.setEnabled(true);
        skipMenuItem.setOnMenuItemClickListener(this::onSkipMenuClicked);
    }

    private boolean onSkipMenuClicked(MenuItem item) {
        // Clears the first-time flag before leaving, then returns true to mark the click as
        // handled.
        preferences.putBoolean("is_first_time_in_alarm", false);
        requireActivity().onBackPressed();

        return true;
    }

    /**
     * Three checks run in order, and the first one that fails shows its own message and hides the
     * container. For example, if setWarningActive returns true but setSpokenWarning returns false,
     * the no_eureli text is shown. The container is shown only when all three pass.
     */
    private void updateStatusViews(boolean warning) {
        final InfoView statusView = warning ? warningInfoView : alarmInfoView;
        final LinearLayout container = warning ? warningContainer : alarmContainer;

        if (!presenter.setWarningActive(warning)) {
            statusView.setText(StringIds.alarm_status_no_ipcam_error_text);
            statusView.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
        } else if (!presenter.setSpokenWarning(warning)) {
            statusView.setText(StringIds.alarm_status_no_eureli_error_text);
            statusView.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
        } else if (!presenter.hasAnyAnnounciator()) {
            statusView.setText(StringIds.alarm_status_no_alarm_error_text);
            statusView.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.GONE);
        }
    }

    /**
     * Called after the user confirms the delete and the profile has been deconfigured.
     */
    public interface PositiveCallback {
        void onPositiveClicked();
    }

}
