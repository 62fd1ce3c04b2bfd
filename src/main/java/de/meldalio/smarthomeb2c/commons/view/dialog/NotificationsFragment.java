/*
 * Shows a simpler push-notification panel. Its text, event id, type, an extra value and an
 * optional secondary text arrive through the constructor and are kept in fields. onCreateView
 * inflates the layout and setupViews sets subtitle, button texts and visibility by event type;
 * onViewCreated then wires the click handlers and sets the title. The confirm button cancels the
 * notification and closes the dialog, deactivating the alarm first for burglar types. The action
 * button closes the dialog and then either navigates to a screen chosen by event type or forwards
 * the event to the ItemUpdateListener.
 */
package de.meldalio.smarthomeb2c.commons.view.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import javax.inject.Inject;

import app.listeners2.ItemUpdateListener;
import app.resources.ResourceIds;
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.util.Utils;

/**
 * The lint check is suppressed because the fragment takes its data through constructors instead of
 * an arguments Bundle. All data fields are assigned only in those constructors.
 */
@SuppressLint("ValidFragment")
public class NotificationsFragment extends BaseFragment
{
    private final String text;
    private final ItemUpdateListener listener;
    private TextView titleView;
    private Button confirmButton;
    private View closeView;
    private Button actionButton;
    private final String eventId;
    private final String eventType;
    private final String extra;
    /**
     * Null when the five-argument constructor is used. When non-empty, it switches the panel to a
     * confirm button plus a secondary-action button.
     */
    private String secondaryText;
    @Inject AlarmSystemManager alarmSystemManager;
    @Inject Utils utils;

    public NotificationsFragment(String text, ItemUpdateListener listener, String eventId, String eventType, String extra)
    {
        this.text = text;
        this.listener = listener;
        this.eventId = eventId;
        this.eventType = eventType;
        this.extra = extra;
    }

    public NotificationsFragment(String text, ItemUpdateListener listener, String eventId, String eventType, String extra, String secondaryText)
    {
        this.text = text;
        this.listener = listener;
        this.eventId = eventId;
        this.eventType = eventType;
        this.extra = extra;
        this.secondaryText = secondaryText;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Injection runs before onViewCreated sets up the click handlers that use
        // alarmSystemManager and utils.
        BraderoApplication.getInstance().getAppComponent().injectNotificationsFragment(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(ResourceIds.LayoutIds.notifications_fragment, container, false);
        // Views are bound and configured here, so they already exist when onViewCreated runs.
        setupViews(v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // Listeners and the title are set after setupViews has run in onCreateView. Update events
        // keep the update_title set in setupViews, so text is only applied to other types.
        bindListeners();
        if (!"push_update_text".equals(eventType) && !"push_mandatory_update_text".equals(eventType))
        {
            titleView.setText(text);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    private void bindListeners()
    {
        // For burglar types, the alarm is deactivated and a false-alarm analytics event is
        // recorded before anything else. Every type then cancels the notification for eventId and
        // closes the dialog.
        confirmButton.setOnClickListener(v -> {
            if ("alarm_burglar".equals(eventType)
             || "alarm_burglar_motion".equals(eventType)
             || "alarm_burglar_window".equals(eventType))
            {
                alarmSystemManager.deactivateAlarm();
                utils.getAnalyticsTracker().trackEvent("pushmessage:falsealarm");
            }
            utils.getNotificationHelperInstance().cancelNotification(eventId);
            utils.getDialogHelper().dismissDialog();
        });

        // For every type, the dialog is closed and the notification cancelled before any
        // navigation. The storage-full case repeats both calls before opening the camera overview.
        actionButton.setOnClickListener(v -> {
            utils.getDialogHelper().dismissDialog();
            utils.getNotificationHelperInstance().cancelNotification(eventId);
            FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
            // eventType must not be null, here or in setupViews, because switching on a null
            // String throws NullPointerException.
            switch (eventType) {
                case "key_app_push_pin_text":
                    utils.getNavigator().showEditPin(supportFragmentManager, null);
                    break;

                case "push_quota_storage_full":
                    utils.getDialogHelper().dismissDialog();
                    utils.getNotificationHelperInstance().cancelNotification(eventId);
                    utils.getNavigator().showCameraOverview(supportFragmentManager, false);
                    break;

                case "oauth_reconnect":
                    // extra is passed as the device whose management screen opens.
                    utils.getNavigator().showManageDevicesForDevice(supportFragmentManager, extra);
                    break;

                case "push_update_text":
                case "push_mandatory_update_text":
                    utils.getNavigator().showFirmwareUpdate(supportFragmentManager);
                    break;

                default:
                    // Types without their own screen, alarms and warnings among them, go to the
                    // listener with all four values. For these types the listener must be
                    // non-null.
                    listener.onNotificationAction(eventId, eventType, extra, secondaryText);
                    break;
            }
        });
        // Only closes the dialog; unlike the confirm and action buttons, it leaves the
        // notification in place.
        closeView.setOnClickListener(v -> {
            utils.getDialogHelper().dismissDialog();
        });
    }

    /**
     * Starts with the action button hidden and the close view visible, then configures by type.
     * Types not listed keep those defaults and the layout's texts. The setText calls receive
     * string resource ids, which TextView resolves to text.
     */
    private void setupViews(View v)
    {
        TextView subtitle = (TextView) v.findViewById(ResourceIds.ViewIds.push_subtitle);
        titleView = (TextView) v.findViewById(ResourceIds.ViewIds.push_title);
        confirmButton = (Button) v.findViewById(ResourceIds.ViewIds.push_confirm_button);
        actionButton = (Button) v.findViewById(ResourceIds.ViewIds.push_action_button);
        actionButton.setVisibility(View.GONE);
        closeView = v.findViewById(ResourceIds.ViewIds.push_close);
        closeView.setVisibility(View.VISIBLE);

        switch (eventType)
        {
            case "alarm_burglar":
            case "alarm_burglar_window":
            case "alarm_burglar_motion":
                actionButton.setVisibility(View.VISIBLE);
                subtitle.setText(ResourceIds.StringIds.burglar_alarm_subtitle);
                confirmButton.setText(ResourceIds.StringIds.burglar_alarm_confirm_button_text);
                break;
            case "alarm_water_frost":
            case "alarm_water_wet":
            case "alarm_water_dry":
                actionButton.setVisibility(View.VISIBLE);
                break;
            case "weather_warning":
            case "alarm_window_still_open":
            case "notification_battery":
            case "weather_warning_with_link":
                actionButton.setVisibility(View.VISIBLE);
                confirmButton.setText(ResourceIds.StringIds.warning_confirm_button_text);
                subtitle.setText(ResourceIds.StringIds.warning_subtitle);
                break;
            case "alarm_system_deactivated":
                subtitle.setText(ResourceIds.StringIds.alarm_system_deactivated_subtitle);
                confirmButton.setText(ResourceIds.StringIds.dismiss_button_text);
                break;
            case "alarm_system_waiting_for_alarm":
                subtitle.setText(ResourceIds.StringIds.alarm_system_waiting_subtitle);
                confirmButton.setText(ResourceIds.StringIds.dismiss_button_text);
                break;
            case "warning_alarm_zone":
            case "warning_alarm_zone_motion":
            case "warning_alarm_zone_window":
                actionButton.setVisibility(View.VISIBLE);
                subtitle.setText(ResourceIds.StringIds.alarm_zone_warning_subtitle);
                confirmButton.setText(ResourceIds.StringIds.dismiss_button_text);
                break;

            case "alarm_window_open_heating_active":
                subtitle.setText(ResourceIds.StringIds.window_open_heating_subtitle);
                actionButton.setVisibility(View.VISIBLE);
                confirmButton.setText(ResourceIds.StringIds.window_open_heating_confirm_button_text);
                actionButton.setText(ResourceIds.StringIds.window_open_heating_action_button_text);
                break;

            case "push_mandatory_update_text":
            case "push_update_text":
                actionButton.setVisibility(View.VISIBLE);
                subtitle.setText(ResourceIds.StringIds.update_subtitle);
                titleView.setText(ResourceIds.StringIds.update_title);
                confirmButton.setText(ResourceIds.StringIds.update_confirm_button_text);
                actionButton.setText(ResourceIds.StringIds.update_action_button_text);
                break;

            // Storage-full and OAuth-reconnect panels hide the close view, leaving just the
            // confirm and action buttons.
            case "push_quota_storage_full":
                subtitle.setText(ResourceIds.StringIds.storage_full_subtitle);
                closeView.setVisibility(View.GONE);
                confirmButton.setText(ResourceIds.StringIds.push_confirm_button_text);
                actionButton.setText(ResourceIds.StringIds.storage_full_action_button_text);
                actionButton.setVisibility(View.VISIBLE);
                break;

            case "key_app_push_pin_text":
                confirmButton.setText(ResourceIds.StringIds.push_confirm_button_text);
                actionButton.setText(ResourceIds.StringIds.pin_action_button_text);
                actionButton.setVisibility(View.VISIBLE);
                break;

            case "oauth_reconnect":
                closeView.setVisibility(View.GONE);
                confirmButton.setText(ResourceIds.StringIds.oauth_reconnect_confirm_button_text);
                actionButton.setText(ResourceIds.StringIds.oauth_reconnect_action_button_text);
                actionButton.setVisibility(View.VISIBLE);
                break;
        }

        // Runs after the switch, so a non-empty secondary text replaces any per-type button texts
        // and visibility. Example: oauth_reconnect with a secondary text shows the generic
        // secondary-action and push-confirm texts instead of its reconnect texts, with both
        // buttons visible and the close view hidden.
        if (!TextUtils.isEmpty(secondaryText))
        {
            actionButton.setText(ResourceIds.StringIds.secondary_action_button_text);
            confirmButton.setText(ResourceIds.StringIds.push_confirm_button_text);
            actionButton.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
            closeView.setVisibility(View.GONE);
        }
    }
}
