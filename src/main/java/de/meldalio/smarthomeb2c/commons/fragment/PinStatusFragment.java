/*
 * Alarm PIN status screen with two layouts. With no PIN set, it shows a setup area over a
 * caller-supplied background bitmap; with a PIN set, it shows the secondary area and a toggle for
 * PIN protection. onCreate injects, registers on the bus and subscribes to the alarm system's PIN
 * changes, so results may arrive before or after onCreateView binds the views. Both the change-PIN
 * text and the list container open the PIN editor with this fragment as listener, differing only
 * in the useSecondaryPin flag; confirmation pops the editor and shows a hint that the next PIN
 * update result hides again.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import app.resources.LayoutIds;
import resources.ResourceIds;
import resources.StringIds;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.squareup.otto.Bus;

import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.view.ListContainer;
import de.meldalio.uikit.DetailView;
import de.meldalio.uikit.ToggleBar;
import de.meldalio.uikit.customfontviews.CustomFontTextView;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class PinStatusFragment extends BaseFragment implements EditPinFragment.PinConfirmListener {

    @Inject
    AlarmSystemManager alarmSystem;

    @Inject
    Bus bus;

    @Inject
    Utils utils;

    @Inject
    PreferencesProvider preferences;

    /**
     * Set from outside through setBackgroundBitmap and only read when no PIN is set, so it should
     * be supplied before the view is created.
     */
    private Bitmap backgroundBitmap;

    /**
     * Created in onCreate rather than at declaration, right before the PIN subscription is added.
     */
    private CompositeDisposable disposables;

    private Toolbar toolbar;
    private TextView titleView;
    private View pinContainer;
    private DetailView pinDetail;
    private CustomFontTextView pinChangeText;
    private View hintView;
    private View pinSetView;
    private DetailView pukDetail;
    private ToggleBar toggleBar;
    private ListContainer listContainer;

    /**
     * Records which entry point opened the editor; onPinUpdateError shows the alert dialog for
     * true and the connection-error dialog for false.
     */
    private boolean useSecondaryPin = false;

    private void onPinUpdateError(Throwable throwable)  {
        utils.getSentryHelper().captureExceptionWithMessage(throwable, "cannot update pin");

        updateViewVisibility();
        // hintView is null-checked as in onPinUpdated; the subscription
        // starts in onCreate, so this may run before the view exists.
        if(this.hintView != null) {
            this.hintView.setVisibility(View.GONE);
        }
        if(useSecondaryPin) {
            utils.getAppDialogController().showAlertDialog(fragmentActivity.getSupportFragmentManager(), null);
        } else{
            utils.getAppDialogController().showConnectionErrorDialog(fragmentActivity.getSupportFragmentManager(), null);
        }
    }

    private void onPinUpdated(RxUtils.Irrelevant irrelevant) {
        updateViewVisibility();
        if(this.hintView != null) {
            this.hintView.setVisibility(View.GONE);
        }
    }

    private void setupListeners() {

        // The toolbar's back button pops the dialog stack instead of calling the activity's back
        // handling.
        toolbar.setNavigationOnClickListener(view -> utils.getDialogHelper().popDialog());

        pinChangeText.setOnClickListener(view -> {
            useSecondaryPin = false;
            utils.getAppScreenNavigator().showEditPin(fragmentActivity.getSupportFragmentManager(), this);
        });

        listContainer.setOnClickListener(view -> {
            useSecondaryPin = true;
            utils.getAppScreenNavigator().showEditPin(fragmentActivity.getSupportFragmentManager(), this);
        });

        // Each toggle change goes straight to the alarm system as activatePin or deactivatePin.
        toggleBar.setToggleBarListener((toggleBar1, isChecked) -> onAlarmToggled(toggleBar1, isChecked));

    }

    private void bindViews(View rootView) {
        toolbar = rootView.findViewById(ResourceIds.toolbar);
        titleView = rootView.findViewById(ResourceIds.toolbar_header);
        hintView = rootView.findViewById(ResourceIds.pin_info_view);
        pinContainer = rootView.findViewById(ResourceIds.container_pin);
        pinDetail = rootView.findViewById(ResourceIds.detail_pin);
        pinChangeText = rootView.findViewById(ResourceIds.button_change_pin);
        pinSetView = rootView.findViewById(ResourceIds.secondary);
        pukDetail = rootView.findViewById(ResourceIds.detail_puk);
        toggleBar = rootView.findViewById(ResourceIds.toggle_pin_protected);
        listContainer = rootView.findViewById(ResourceIds.list_container);
    }

    private void onAlarmToggled(ToggleBar toggleBar, boolean isChecked) {
        if(isChecked) {
            alarmSystem.activatePin();
        } else {
            alarmSystem.deactivatePin();
        }
    }

    private void setHeaderTexts() {
        String device = getString(StringIds.iot_device_name);
        // Example: a device name Hub becomes HUB in the shared header, while both captions keep
        // Hub; toUpperCase uses the default locale.
        String upperCaseDevice = device.toUpperCase();
        String pinHeader = getString(StringIds.alarm_pin_status_header, upperCaseDevice);
        String pinCaption = getString(StringIds.alarm_pin_status_caption, device);
        String pukCaption = getString(StringIds.alarm_puk_status_caption, device);

        pinDetail.setHeaderText(pinHeader);
        pinDetail.setSubHeaderText(pinCaption);
        // The PUK detail reuses the PIN header; only its caption differs.
        pukDetail.setHeaderText(pinHeader);
        pukDetail.setSubHeaderText(pukCaption);
    }

    private void setTitle() {
        this.titleView.setText(StringIds.alarm_pin_header);
    }

    private void updateViewVisibility() {
        boolean isPinSet = alarmSystem.isPinSet();
        boolean isPinActivated = alarmSystem.isPinActive();


        // pinContainer stands for the whole view: bindViews sets all views together, so when it is
        // null nothing is bound yet and neither branch runs.
        if(isPinSet && this.pinContainer != null) {
            pinContainer.setVisibility(View.GONE);
            pinSetView.setVisibility(View.VISIBLE);
            toggleBar.setChecked(isPinActivated);
        } else if(this.pinContainer != null) {
            // A new drawable wraps the stored bitmap on every call that finds no PIN set.
            Drawable backgroundDrawable = new BitmapDrawable(getResources(), backgroundBitmap);
            this.pinContainer.setBackground(backgroundDrawable);
            pinContainer.setVisibility(View.VISIBLE);
            pinSetView.setVisibility(View.GONE);
        }
    }

    private void subscribeToPinChanges() {
        // No scheduler is given, so both callbacks run on whatever thread getPinChanged emits on.
        disposables.add(alarmSystem.getPinChanged().subscribe(this::onPinUpdated, this::onPinUpdateError));
    }

    public void setBackgroundBitmap(Bitmap backgroundBitmap) {
        this.backgroundBitmap = backgroundBitmap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BraderoApplication.getInstance().getAppComponent().injectPinStatusFragment(this);
        // Injection must run before bus.register, because bus is one of the injected fields.
        bus.register(this);

        disposables = new CompositeDisposable();

        subscribeToPinChanges();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(LayoutIds.fragment_pin_status, container, false);
        bindViews(rootView);
        setupListeners();
        setHeaderTexts();
        setTitle();


        // Applies the current PIN state right after binding instead of waiting for a PIN change
        // emission.
        updateViewVisibility();


        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
        // Disposing stops the PIN subscription from reaching views after destruction.
        disposables.dispose();
        disposables.clear();
    }

    @Override
    public void onPinConfirmed() {
        // Pops the edit dialog off the dialog stack, then shows the hint that stays until the next
        // PIN update completes or fails.
        utils.getDialogHelper().popDialog();
        this.hintView.setVisibility(View.VISIBLE);
    }
}
