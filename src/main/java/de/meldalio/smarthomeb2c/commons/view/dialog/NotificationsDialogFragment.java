/*
 * Shows a full-screen notification for one push event whose type, subtitle text, event id, a
 * device value and event timestamp travel in the fragment arguments. Once the layout is inflated,
 * onViewCreated binds the views, lets applyArguments choose icon, title, button texts and alarm
 * widgets by event type, hides buttons left without text and wires the click handling. Burglar
 * alarms run a CountDownTimer over what is left of the alarm delay and then switch to an idle
 * state, while water, smoke and CO alarms show a dismiss toggle that deactivates the alarm. Clicks
 * report to an AlarmActionListener or the alarm system manager and close the dialog through the
 * dialog helper, and a bus subscription also closes it once no alarm is active. Orientation stays
 * locked from onCreate until onDestroy, which also cancels the timer and leaves the bus.
 */
package de.meldalio.smarthomeb2c.commons.view.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.otto.Bus;

import javax.inject.Inject;

import app.device.model.SmartDevice;
import app.di.storage.DataCacheHolder;
import com.squareup.otto.Subscribe;
import app.resources.ResourceIds;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.event.success.UpdateDashboardInfoForAlarmFlagsSuccessEvent;
import de.meldalio.smarthomeb2c.alarm.AlarmController;
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.ui.BaseMainActivity;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.view.dashboard.DismissAlarmToggle;
import de.meldalio.smarthomeb2c.commons.view.remotedeviceconfig.CircularProgressView;
import de.meldalio.uikit.customfontviews.CustomFontTextView;

import java.util.List;

public class NotificationsDialogFragment extends BaseFragment
{
    private ImageView iconView;
    private CustomFontTextView titleView;
    private CustomFontTextView subtitleView;
    private Button primaryButton;
    private Button secondaryButton;
    private Button dismissButton;
    private Button callButton;
    private DismissAlarmToggle dismissToggle;
    private CustomFontTextView timerView;
    private View backgroundView;
    private CircularProgressView progressView;

    /**
     * Set only by showBurglarAlarm. Any running instance is cancelled before a new one starts and
     * again in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Held in a field rather than in the arguments Bundle, so a fragment the system recreates has
     * a null listener. Every use checks for null.
     */
    private AlarmActionListener listener;

    @Inject AlarmSystemManager alarmSystemManager;
    @Inject Utils utils;
    @Inject PreferencesProvider preferencesProvider;
    @Inject Bus bus;
    /**
     * Supplies the burglar-alarm delay, which showBurglarAlarm treats as seconds, and whether an
     * alarm is still active.
     */
    @Inject AlarmController alarmEventState;

    @Inject LayoutConfiguration layoutConfiguration;

    /**
     * Returns false, so the dialog does not close by cancelling; this class closes it itself
     * through the dialog helper.
     */
    @Override
    public boolean isCancelable()
    {
        return false;
    }

    /**
     * Stores every value except the listener as arguments. deviceId goes under the key
     * device_type, which showIdleState reads to choose the idle icon. The timestamp is in
     * milliseconds, and 0 makes the burglar countdown start from the current time.
     */
    public static NotificationsDialogFragment newInstance(String dialogText, String eventType,
                                                          String eventId, String deviceId,
                                                          AlarmActionListener listener, long eventTimestampMillis)
    {
        Bundle args = new Bundle();
        args.putString("dialog_subtitle_text", dialogText);
        args.putString("event_type", eventType);
        args.putString("device_type", deviceId);
        args.putString("event_id", eventId);
        args.putLong("event_timestamp", eventTimestampMillis);
        NotificationsDialogFragment dialogFragment = new NotificationsDialogFragment();
        dialogFragment.setArguments(args);
        dialogFragment.listener = listener;
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Injection must come before bus.register(this), because bus is an injected field.
        BraderoApplication.getInstance().getSessionComponent().injectNotificationsDialog(this);
        // Registered here and unregistered in onDestroy, so the @Subscribe handler can run for the
        // fragment's whole life, also before its view exists.
        bus.register(this);
        // Locks the host's orientation only when the host is a BaseMainActivity;
        // restoreActivityState undoes this in onDestroy.
        notifyActivityAttached();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(ResourceIds.LayoutIds.notifications_dialog_fragment, container, false);
    }

    @Override
    public void onDestroy()
    {
        // The timer is cancelled so onTick and onFinish stop writing to the views of a destroyed
        // fragment. Unregistering matches the register call in onCreate.
        restoreActivityState();
        if (countDownTimer != null) countDownTimer.cancel();
        bus.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // Order matters: views must be bound before applyArguments writes to them, and
        // hideEmptyButtons must run after it so it sees the final button texts.
        bindViews(view);
        applyArguments();
        hideEmptyButtons();
        setupButtonListeners();
    }

    private void setupButtonListeners()
    {
        ButtonClickListener listener = new ButtonClickListener();
        primaryButton.setOnClickListener(listener);
        secondaryButton.setOnClickListener(listener);
        dismissButton.setOnClickListener(listener);
        callButton.setOnClickListener(listener);
    }

    private void bindViews(View view)
    {
        iconView = (ImageView) view.findViewById(ResourceIds.ViewIds.notification_icon);
        titleView = (CustomFontTextView) view.findViewById(ResourceIds.ViewIds.notification_title);
        subtitleView = (CustomFontTextView) view.findViewById(ResourceIds.ViewIds.notification_subtitle);
        primaryButton = (Button) view.findViewById(ResourceIds.ViewIds.notification_primary_button);
        secondaryButton = (Button) view.findViewById(ResourceIds.ViewIds.notification_secondary_button);
        dismissButton = (Button) view.findViewById(ResourceIds.ViewIds.notification_dismiss_button);
        callButton = (Button) view.findViewById(ResourceIds.ViewIds.notification_call_button);
        timerView = (CustomFontTextView) view.findViewById(ResourceIds.ViewIds.notification_timer);
        progressView = (CircularProgressView) view.findViewById(ResourceIds.ViewIds.notification_progress);
        dismissToggle = (DismissAlarmToggle)view.findViewById(ResourceIds.ViewIds.notification_dismiss_toggle);
        backgroundView = view.findViewById(ResourceIds.ViewIds.notification_background);
    }

    private void notifyActivityAttached()
    {
        if (getActivity() instanceof BaseMainActivity)
            ((BaseMainActivity) getActivity()).lockOrientation();
    }

    private void restoreActivityState()
    {
        if (getActivity() instanceof BaseMainActivity)
            ((BaseMainActivity) getActivity()).unlockOrientation();
    }

    /**
     * A missing Bundle or event type closes the dialog without touching the views. The switch sets
     * per-type icon, title and dismiss text, and the later checks may override them: zone
     * warnings, water/smoke/CO alarms, and for every type the dismiss text chosen by
     * isDismissable.
     */
    private void applyArguments()
    {
        Bundle args = getArguments();
        if (args == null)
        {
            utils.getDialogHelper().dismissDialog();
            return;
        }
        String eventType = args.getString("event_type");
        if (eventType == null)
        {
            utils.getDialogHelper().dismissDialog();
            return;
        }

        setSubtitle(args.getString("dialog_subtitle_text"));

        // Types not listed keep the layout's content here but may still be handled by the checks
        // below.
        switch (eventType)
        {
            case "alarm_burglar":
                setIconResource(ResourceIds.DrawableIds.ic_alarm_default);
                setDismissText(getString(ResourceIds.StringIds.dismiss_button_text));
                showBurglarAlarm();
                break;
            case "alarm_burglar_motion":
                setIconResource(ResourceIds.DrawableIds.ic_alarm_motion);
                showBurglarAlarm();
                setDismissText(getString(ResourceIds.StringIds.dismiss_button_text));
                break;
            case "alarm_burglar_window":
                setIconResource(ResourceIds.DrawableIds.ic_alarm_window);
                showBurglarAlarm();
                setDismissText(getString(ResourceIds.StringIds.dismiss_button_text));
                break;
            case "box_offline":
                setIconResource(ResourceIds.DrawableIds.ic_warning);
                setTitle(getString(ResourceIds.StringIds.box_offline_title));
                setDismissText(getString(ResourceIds.StringIds.box_offline_button_text));
                break;
            case "box_offline_too_long":
                setIconResource(ResourceIds.DrawableIds.ic_warning);
                setTitle(getString(ResourceIds.StringIds.box_offline_too_long_title));
                setDismissText(getString(ResourceIds.StringIds.box_offline_too_long_button_text));
                break;
            case "smoke_test_push_message":
                setIconResource(ResourceIds.DrawableIds.ic_alarm_smoke);
                setTitle(getString(ResourceIds.StringIds.smoke_test_title));
                setDismissText(null);
                break;
            default:
                break;
        }

        if (isAlarmZoneWarning(eventType))
        {
            setIconResource(ResourceIds.DrawableIds.ic_warning);
            setTitle(getString(ResourceIds.StringIds.alarm_zone_warning_title));
            setDismissText(getString(ResourceIds.StringIds.dismiss_button_text));
        }

        if (isWaterOrSmokeAlarm(eventType))
            showAlarmEvent(eventType);

        // Both branches set the dismiss text, so this block gives the final dismiss text for every
        // event type and replaces any text set above. Example: alarm_smoke with ergo active gets
        // the ergo dismiss text and, on a phone layout, a visible call button; with ergo inactive
        // it gets the plain dismiss text.
        if (isDismissable(eventType))
        {
            setDismissText(getString(ResourceIds.StringIds.ergo_dismiss_button_text));
            if(!layoutConfiguration.isTabletLayout())callButton.setVisibility(View.VISIBLE);
        }
        else
            setDismissText(getString(ResourceIds.StringIds.dismiss_button_text));

        // Box-offline dialogs never get the camera button. For other types it appears when the
        // device cache holds a camera.
        if (!"box_offline".equals(eventType)
        && !"box_offline_too_long".equals(eventType))
        {
            if (hasCameraDevices())
                setSecondaryText(getString(ResourceIds.StringIds.show_cameras_button_text));
        }
    }

    // True if at least one camera device is stored in the local device cache.
    private boolean hasCameraDevices()
    {
        // The CAMERA enum ordinal is bound as a string to the device_type placeholder. A null
        // result counts as no cameras.
        List<SmartDevice> devices = DataCacheHolder.getInstance(getContext(), utils.getSentryHelper()).getDeviceCache()
                .find(new String[]{String.valueOf(DeviceType.CAMERA.ordinal())}, "device_type = ? ");
        return devices != null && !devices.isEmpty();
    }

    /**
     * True only while ergo is active and the type is none of the two box-offline types, the CO
     * sensor or the three zone warnings. It is evaluated again on each dismiss click, so the
     * listener gets the ergo state at click time.
     */
    private boolean isDismissable(String eventType)
    {
        return !"box_offline".equals(eventType)
        && !"box_offline_too_long".equals(eventType)
        && !"alarm_cosensor".equals(eventType)
        && !isAlarmZoneWarning(eventType)
        && alarmSystemManager.isErgoActive();
    }

    /**
     * Shows the dismiss toggle, then sets title and icon from the per-type lookups. The dismiss
     * text set here is later replaced by the isDismissable block in applyArguments.
     */
    private void showAlarmEvent(String eventType)
    {
        resetAlarmToggle();

        setTitle(getTitleForEventType(eventType));
        setIconResource(getIconForEventType(eventType));
        setDismissText(getString(ResourceIds.StringIds.dismiss_button_text));
    }

    /**
     * Compares ignoring case, while the other type checks here compare exactly.
     */
    private boolean isWaterOrSmokeAlarm(String eventType)
    {
        return "alarm_water_wet".equalsIgnoreCase(eventType)
                || "alarm_smoke".equalsIgnoreCase(eventType)
                || "alarm_cosensor".equalsIgnoreCase(eventType)
                || "alarm_water_frost".equalsIgnoreCase(eventType);
    }

    private boolean isBurglarAlarm(String eventType)
    {
        return "alarm_burglar".equals(eventType)
                || "alarm_burglar_window".equals(eventType)
                || "alarm_burglar_motion".equals(eventType);
    }

    private boolean isAlarmZoneWarning(String eventType)
    {
        return "warning_alarm_zone".equals(eventType)
                || "warning_alarm_zone_motion".equals(eventType)
                || "warning_alarm_zone_window".equals(eventType);
    }

    /**
     * Returns an empty title for any type other than the four water, smoke and CO types. Its
     * caller reaches it only for types that isWaterOrSmokeAlarm accepts.
     */
    private String getTitleForEventType(String eventType)
    {
        String title = "";
        switch (eventType)
        {
            case "alarm_water_wet":
                title = getString(ResourceIds.StringIds.alarm_title_water_wet);
                break;
            case "alarm_smoke":
                title = getString(ResourceIds.StringIds.alarm_title_smoke);
                break;
            case "alarm_cosensor":
                title = getString(ResourceIds.StringIds.alarm_title_cosensor);
                break;
            case "alarm_water_frost":
                title = getString(ResourceIds.StringIds.alarm_title_water_frost);
                break;
            default: break;
        }
        return title;
    }

    @DrawableRes
    private int getIconForEventType(String eventType)
    {
        // Any other type falls back to the default alarm icon.
        @DrawableRes int iconResId = ResourceIds.DrawableIds.ic_alarm_default;
        switch (eventType)
        {
            case "alarm_water_wet":
                iconResId = ResourceIds.DrawableIds.ic_alarm_water_wet;
                break;
            case "alarm_smoke":
                iconResId = ResourceIds.DrawableIds.ic_alarm_smoke;
                break;
            case "alarm_cosensor":
                iconResId = ResourceIds.DrawableIds.ic_alarm_cosensor;
                break;
            case "alarm_water_frost":
                iconResId = ResourceIds.DrawableIds.ic_alarm_water_frost;
                break;
            default: break;
        }
        return iconResId;
    }

    private void setSubtitle(String text)
    {
        subtitleView.setText(text);
    }

    private void setIconResource(@DrawableRes int resId)
    {
        // Sets the drawable as the view's background, not as its image source.
        iconView.setBackgroundResource(resId);
    }

    private void setTitle(String text)
    {
        titleView.setText(text);
    }

    private void setDismissText(String text)
    {
        dismissButton.setText(text);
    }

    private void clearPrimaryButtonText()
    {
        primaryButton.setText(null);
    }

    /**
     * Hides a button when its text is null or empty. The call button is not checked here; it
     * becomes visible only through applyArguments.
     */
    private void hideEmptyButtons()
    {
        if (TextUtils.isEmpty(primaryButton.getText()))
            primaryButton.setVisibility(View.GONE);
        if (TextUtils.isEmpty(secondaryButton.getText()))
            secondaryButton.setVisibility(View.GONE);
        if (TextUtils.isEmpty(dismissButton.getText()))
            dismissButton.setVisibility(View.GONE);
    }

    /**
     * Switches to the burglar background, records alarm_detected in preferences, shows the
     * progress and timer views and runs a countdown over the remaining alarm delay.
     */
    private void showBurglarAlarm()
    {
        backgroundView.setBackgroundResource(ResourceIds.ColorIds.burglar_alarm_background);

        preferencesProvider.putBoolean("alarm_detected", true);
        progressView.setVisibility(View.VISIBLE);
        timerView.setVisibility(View.VISIBLE);
        resetAlarmToggle();

        setTitle(getString(ResourceIds.StringIds.burglar_alarm_title));
        // Example: a delay of 30 and an event timestamp 12 000 ms in the past give timeLeftMillis
        // = 30 000 - 12 000 = 18 000. The progress maximum is then 18.0 and the timer counts down
        // from 18 s. A timestamp of 0 is replaced by the current time, which gives the full 30 000
        // ms.
        long delay = alarmEventState.getDelay() * 1000L;
        Bundle args = getArguments();
        long localEventTime = args != null ? args.getLong("event_timestamp") : 0;
        long serverEventTime = (0 == localEventTime) ? System.currentTimeMillis() : localEventTime;
        // Remaining time until the alarm delay measured from the event time runs out
        long timeLeftMillis = (serverEventTime + delay) - System.currentTimeMillis();

        // The maximum is the time left when the dialog is shown, not the full delay, so progress
        // starts at its maximum even when part of the delay has passed.
        progressView.setMax(timeLeftMillis / 1000F);
        progressView.setProgress(timeLeftMillis / 1000F, true);

        final long totalTriggerTime = timeLeftMillis;
        // When no time is left (zero or negative), the timer is skipped and the idle state is
        // shown at once.
        if (totalTriggerTime > 0)
        {
            if (countDownTimer != null)
                countDownTimer.cancel();

            countDownTimer = new CountDownTimer(
                    totalTriggerTime,
                    1000) {
                public void onTick(long millisUntilFinished) {
                    // Whole seconds are truncated: 17 600 ms remaining shows 17.
                    timerView.setText(String.format(getString(ResourceIds.StringIds.burglar_alarm_countdown_format), (int) (millisUntilFinished / 1000)));
                    progressView.setProgress((int) (millisUntilFinished / 1000), false);
                }
                public void onFinish() {
                    showIdleState();
                }
            }.start();
        }
        else
        {
            showIdleState();
        }
    }

    /**
     * Replaces the countdown with the idle background and title, then picks an icon from the value
     * stored under device_type. A missing value, or one outside the four listed, keeps the current
     * icon.
     */
    private void showIdleState()
    {
        backgroundView.setBackgroundResource(ResourceIds.ColorIds.idle_background);

        progressView.setVisibility(View.GONE);
        timerView.setVisibility(View.GONE);
        setTitle(getString(ResourceIds.StringIds.alarm_idle_title));

        Bundle args = getArguments();
        if (args == null)
            return;

        String deviceType = args.getString("device_type");
        if (deviceType == null)
            return;

        switch (deviceType)
        {
            case "window":
            case "alarm_device":
                setIconResource(ResourceIds.DrawableIds.ic_alarm_window);
                break;
            case "motion":
            case "camera_sensor":
                setIconResource(ResourceIds.DrawableIds.ic_alarm_motion);
                break;
            default:
                break;
        }
    }

    private void setSecondaryText(String text)
    {
        secondaryButton.setText(text);
    }

    /**
     * Otto calls this for each posted UpdateDashboardInfoForAlarmFlagsSuccessEvent while the
     * fragment is registered. For water, smoke, CO or burglar types it closes the dialog once the
     * alarm controller reports no active alarm. Other types, such as box offline and zone
     * warnings, stay open.
     */
    @Subscribe
    public void handleDeactivateAlarmSystemSuccessEvent(UpdateDashboardInfoForAlarmFlagsSuccessEvent event)
    {
        Bundle args = getArguments();
        if (args == null)
            return;

        String eventType = args.getString("event_type");

        if ((isWaterOrSmokeAlarm(eventType) || isBurglarAlarm(eventType))
        && !alarmEventState.isAlarmActive())
        {
            utils.getDialogHelper().dismissDialog();
        }
    }

    /**
     * Clears the primary text so that hideEmptyButtons hides that button. This works only because
     * applyArguments calls it before hideEmptyButtons runs.
     */
    private void resetAlarmToggle()
    {
        dismissToggle.setVisibility(View.VISIBLE);
        dismissToggle.setAlarmToggleListener(this::dismissAlarm);

        clearPrimaryButtonText();

        if (hasCameraDevices())
            setSecondaryText(getString(ResourceIds.StringIds.show_cameras_button_text));
    }

    /**
     * Deactivates the alarm before closing the dialog.
     */
    private void dismissAlarm()
    {
        alarmSystemManager.deactivateAlarm();
        utils.getDialogHelper().dismissDialog();
    }

    private class ButtonClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View v)
        {
            Bundle args = getArguments();
            if (args == null)
                return;
            String eventId = args.getString("event_id");

            // One listener is set on all four buttons, so it dispatches on the clicked view's id.
            // A missing Bundle makes every click do nothing, and the primary and secondary buttons
            // leave the dialog open.
            int vId = v.getId();
            if (vId == ResourceIds.ViewIds.notification_primary_button)
            {
                if (listener != null) listener.onPrimaryActionRequested(eventId);
            }
            else if (vId == ResourceIds.ViewIds.notification_secondary_button)
            {
                if (listener != null) listener.onDetailsRequested(eventId);
            }
            else if (vId == ResourceIds.ViewIds.notification_dismiss_button)
            {
                // canIgnoreAlarm is isDismissable recomputed at click time. The dialog closes
                // whether or not a listener is set.
                if (listener != null)
                    listener.onDismissRequested(
                            eventId,
                            isDismissable(args.getString("event_type"))
                    );
                utils.getDialogHelper().dismissDialog();
            }
            else if (vId == ResourceIds.ViewIds.notification_call_button)
            {
                // Cancels the ergo notification on every layout. Only phone layouts open the
                // dialer; ACTION_DIAL fills in the tel: number without placing the call. The
                // dialog then closes.
                alarmSystemManager.cancelErgoNotification();
                if(!layoutConfiguration.isTabletLayout())
                {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + "+491234567890"));
                    startActivity(intent);
                }
                utils.getDialogHelper().dismissDialog();
            }
        }
    }

    /**
     * Implemented by the host to receive button actions. Each call carries the event id from the
     * arguments, which is null if none was stored.
     */
    public interface AlarmActionListener
    {
        void onDetailsRequested(String eventId);
        void onPrimaryActionRequested(String eventId);
        void onDismissRequested(String eventId, boolean canIgnoreAlarm);
    }
}
