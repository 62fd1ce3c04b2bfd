/*
 * Shows one notification in detail. initView injects dependencies, inflates a tablet or phone
 * layout into this view, looks up the child views and wires the button clicks. setViewValues then
 * turns the notification into a MessageItem and sets text, icon and per-type visibility. The
 * notification type string decides which action appears: alarm deactivation, PIN editing, firmware
 * update, OAuth reconnect or an external link. While attached, the view is registered on the Otto
 * bus, and an alarm-flags success event re-reads the stored flag to refresh the deactivate button.
 */
package de.meldalio.smarthomeb2c.messages.view;

import app.resources.ColorIds;
import app.resources.DimenIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringIds;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.squareup.otto.Bus;

import de.meldalio.networking.beans.Notification;
import de.meldalio.smarthome.android.event.success.UpdateDashboardInfoForAlarmFlagsSuccessEvent;
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.TypefaceProvider;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.messages.entity.MessagesBuilder;
import de.meldalio.uikit.customfontviews.Font;

import model.MessageItem;

import com.squareup.otto.Subscribe;

public class MessageDetailsView extends RelativeLayout {

    private TextView dateView;
    private TextView titleView;
    private TextView subtitleView;
    private ImageView titleIconView;
    private TextView descriptionView;
    private TextView deactivateAlarmText;
    private TextView pinDeactivatedTextView;
    private TextView msgIndexText;
    private TextView alarmDeactivatedText;
    private View showUpdatesButton;
    private View openPinButton;
    private View deactivateAlarmBtn;
    private View reconnectOauthBtn;
    private TextView messageAllianzTextView;
    private TextView falseAlarmTextView;
    private Button messageLinkButton;
    /**
     * These dependencies are package-visible so MessageDetailsViewInjector can assign them, and
     * they stay null until initView runs.
     */
    MessagesBuilder messagesBuilder;
    AlarmSystemManager alarmSystemManager;
    Utils utils;
    LayoutConfiguration layoutConfiguration;
    PreferencesProvider preferencesProvider;
    Bus eventBus;

    public MessageDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MessageDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageDetailsView(Context context) {
        super(context);
    }

    /**
     * Runs for each alarm-flags success event posted while the view is registered. A missing
     * preference reads as false, so the alarm counts as inactive and the button shows its
     * deactivated state.
     */
    @Subscribe
    public void handleAlarmDeactivatedButton(UpdateDashboardInfoForAlarmFlagsSuccessEvent event) {
        toggleAlarmDeactivated(!preferencesProvider.getBoolean("pref_dashboard_alarm_active", false));
    }

    /**
     * Call this once before the view is attached, since the bus used on attach is only injected
     * here. If index or amount is -1, the phone layout is used even on a tablet. Inflating with
     * attachToRoot true puts the layout inside this RelativeLayout and returns this view, so the
     * lookups below search that tree.
     */
    public void initView(final Notification notification, int index, int amount) {
        BraderoApplication.getInstance().getAppComponent().injectMessageDetailsView(this);
        boolean isTablet = false;
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View messageDetailView;
        if (index != -1 && amount != -1 && layoutConfiguration.isTabletLayout()) {
            messageDetailView = layoutInflater.inflate(LayoutIds.message_details_tablet, this, true);
            isTablet = true;
        } else {
            messageDetailView = layoutInflater.inflate(LayoutIds.message_details, this, true);
        }
        dateView = (TextView) messageDetailView.findViewById(ResourceIds.message_date);
        titleIconView = (ImageView) messageDetailView.findViewById(ResourceIds.title_icon);
        titleView = (TextView) messageDetailView.findViewById(ResourceIds.message_title);
        subtitleView = (TextView) messageDetailView.findViewById(ResourceIds.message_subtitle);
        descriptionView = (TextView) messageDetailView.findViewById(ResourceIds.message_description);
        deactivateAlarmText = (TextView) messageDetailView.findViewById(ResourceIds.deactivate_alarm_text);
        pinDeactivatedTextView = (TextView) messageDetailView.findViewById(ResourceIds.pin_deactivated_text);
        msgIndexText = (TextView) messageDetailView.findViewById(ResourceIds.message_index_text);
        alarmDeactivatedText = (TextView) messageDetailView.findViewById(ResourceIds.alarm_deactivated_text);

        openPinButton = messageDetailView.findViewById(ResourceIds.open_pin_button);
        // The click handlers cast the context to FragmentActivity, so the view needs an activity
        // context of that type; any other context throws ClassCastException on click.
        openPinButton.setOnClickListener(v -> {
            final FragmentManager fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
            utils.getAppScreenNavigator().showEditPin(fragmentManager, null);
        });

        showUpdatesButton = messageDetailView.findViewById(ResourceIds.show_updates_button);
        showUpdatesButton.setOnClickListener(v -> {
            final FragmentManager fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
            utils.getAppScreenNavigator().showFirmwareUpdate(fragmentManager);
        });

        deactivateAlarmBtn = messageDetailView.findViewById(ResourceIds.deactivate_alarm_button);
        // The button is dimmed and disabled right after the manager call, without waiting for a
        // result. A later bus event re-syncs it from the stored flag.
        deactivateAlarmBtn.setOnClickListener(v -> {
            alarmSystemManager.deactivateAlarm();
            toggleAlarmDeactivated(true);
            utils.getTracking().trackEvent("message:falsealarm");
        });

        reconnectOauthBtn = messageDetailView.findViewById(ResourceIds.reconnect_oauth_button);
        // Uses the notification passed to initView, so this button targets that bridge even if
        // setViewValues is later called with another notification.
        reconnectOauthBtn.setOnClickListener(v -> {
            FragmentManager fm = ((FragmentActivity) getContext()).getSupportFragmentManager();
            utils.getAppScreenNavigator().showManageDevicesForDevice(fm, notification.getBridgeUid());
        });
        messageAllianzTextView = (TextView) messageDetailView.findViewById(ResourceIds.message_allianz_text);
        falseAlarmTextView = (TextView) messageDetailView.findViewById(ResourceIds.false_alarm_text);
        messageLinkButton = (Button) messageDetailView.findViewById(ResourceIds.message_link_button);

        // Only the phone layout on a tablet device reaches this. getDimension returns pixels, and
        // dividing by density gives a unit count that is applied as sp; for example, 32px at
        // density 2.0 becomes 16sp.
        if (!isTablet && layoutConfiguration.isTabletLayout()) {
            messageLinkButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getDimension(DimenIds.message_link_button_text_size) / getResources().getDisplayMetrics().density);
        }
        setViewValues(notification, index, amount);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairs with the unregister in onDetachedFromWindow; eventBus is null here unless initView
        // has already run.
        eventBus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters before the superclass detach, so no alarm event reaches the view after it
        // leaves the window.
        eventBus.unregister(this);
        super.onDetachedFromWindow();
    }

    @SuppressLint("DefaultLocale")
    public void setViewValues(final Notification notification, int index, int amount) {
        if (notification != null) {
            MessageItem messageItem = messagesBuilder.buildMessage(notification);

            if (messageItem != null) {
                // Needs both the weather-with-link type and a non-empty extra, because the extra
                // is the URL opened on confirm. A matching type with a null or empty extra hides
                // the button.
                if ("weather_warning_with_link".equals(notification.getType()) && notification.getMessageExtra() != null && !notification.getMessageExtra().isEmpty()) {
                    messageLinkButton.setVisibility(View.VISIBLE);
                    subtitleView.setVisibility(View.VISIBLE);
                } else {
                    messageLinkButton.setVisibility(View.GONE);
                }
                // The button is made visible before toggleAlarmDeactivated runs, because that
                // method shows the deactivated text only while the button is visible.
                if ("alarm_burglar".equals(notification.getType())
                        || "alarm_burglar_motion".equals(notification.getType())
                        || "alarm_burglar_window".equals(notification.getType())) {
                    deactivateAlarmBtn.setVisibility(View.VISIBLE);
                    deactivateAlarmText.setText(StringIds.deactivate_alarm);
                    toggleAlarmDeactivated(!preferencesProvider.getBoolean("pref_dashboard_alarm_active", false));
                } else {
                    deactivateAlarmBtn.setVisibility(View.GONE);
                }
                // For PIN messages the description is hidden and the PIN button and text are
                // shown. Every other type shows the description and hides them.
                if ("key_app_push_pin_text".equals(notification.getType())) {
                    descriptionView.setVisibility(View.GONE);
                    openPinButton.setVisibility(View.VISIBLE);
                    pinDeactivatedTextView.setVisibility(View.VISIBLE);
                } else {
                    descriptionView.setVisibility(View.VISIBLE);
                    openPinButton.setVisibility(View.GONE);
                    pinDeactivatedTextView.setVisibility(View.GONE);

                }
                reconnectOauthBtn.setVisibility(View.GONE);
                if ("oauth_reconnect".equals(notification.getType())) {
                    reconnectOauthBtn.setVisibility(View.VISIBLE);
                }
                if ("push_update_text".equals(notification.getType()) || "push_mandatory_update_text".equals(notification.getType())) {
                    showUpdatesButton.setVisibility(View.VISIBLE);
                } else {
                    showUpdatesButton.setVisibility(View.GONE);
                }
                messageAllianzTextView.setVisibility(View.GONE);
                falseAlarmTextView.setVisibility(View.GONE);
                titleIconView.setImageResource(messageItem.getIconRes());
                dateView.setText(getContext().getString(StringIds.message_date_format, messageItem.getDateText(), messageItem.getTimeText()));
                titleView.setText(messageItem.getTitle());
                subtitleView.setText(messageItem.getSubtitle());
                descriptionView.setText(messageItem.getDescription());
                falseAlarmTextView.setVisibility(View.GONE);
                // The null check covers layouts without an index view, such as the phone layout
                // inflated on a tablet. The index is zero-based, so index 0 of amount 5 passes 1
                // and 5 to the format string.
                if (layoutConfiguration.isTabletLayout() && msgIndexText != null) {
                    msgIndexText.setVisibility(View.VISIBLE);
                    msgIndexText.setText(String.format(
                            getContext().getString(StringIds.message_index_format),
                            getContext().getString(StringIds.message_index_label), index + 1, amount));
                }
                TypefaceProvider typefaceProvider = utils.getTypefaceProvider();
                if (notification.isRead()) {
                    titleView.setTypeface(typefaceProvider.getTypeface(Font.TEXT_STYLE_1));
                    titleView.setTextColor(ContextCompat.getColor(getContext(), ColorIds.message_title_read));
                } else {
                    titleView.setTypeface(typefaceProvider.getTypeface(Font.TEXT_STYLE_4));
                    titleView.setTextColor(ContextCompat.getColor(getContext(), ColorIds.message_title_unread));
                }
                // The listener is set again on each bind, so it opens the current notification's
                // extra. The dialog text comes from string resources; only the positive button
                // opens the URL. The context must be a MainMenuActivity.
                messageLinkButton.setOnClickListener(view -> {
                    final String linkUrl = getContext().getString(StringIds.external_link_dialog_message, getContext().getString(StringIds.external_link_dialog_target));
                    int requestCode = 2;
                    utils.getAppDialogController().showGenericDialogWithCancel(
                            ((MainMenuActivity) getContext()).getSupportFragmentManager(),
                            "", linkUrl, (dialogId, buttonType) -> {
                                if (buttonType == GenericDialogListener.ButtonType.POSITIVE_BUTTON) {
                                    utils.getWebUtils().openUrl(getContext(), notification.getMessageExtra());
                                }
                            }, requestCode, StringIds.external_link_dialog_cancel, StringIds.external_link_dialog_confirm);
                });
            }
        }
    }

    /**
     * When deactivatedAlarm is true, the button gets alpha 0.5 on tablets or 0.8 on phones, is
     * disabled and gets the deactivate background; otherwise it gets alpha 1. The status text uses
     * INVISIBLE rather than GONE, so it keeps its space, and shows only while the button is
     * visible. For messages where the button is GONE, a bus event leaves the text hidden.
     */
    public void toggleAlarmDeactivated(boolean deactivatedAlarm) {
        deactivateAlarmBtn.setAlpha(deactivatedAlarm ? layoutConfiguration.isTabletLayout() ? 0.5f : 0.8f : 1f);
        deactivateAlarmBtn.setEnabled(!deactivatedAlarm);

        if (deactivatedAlarm) {
            deactivateAlarmBtn.setBackgroundResource(DrawableIds.bg_button_secondary_deactivate_enabled);
        } else {
            deactivateAlarmBtn.setBackgroundResource(DrawableIds.secondary_button_selector);
        }
        alarmDeactivatedText.setVisibility(deactivatedAlarm && deactivateAlarmBtn.getVisibility() == VISIBLE ? VISIBLE : INVISIBLE);
    }
}
