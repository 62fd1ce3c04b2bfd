/*
 * Edits one heating trigger in a popup window: hour and minute pickers set its time, and three
 * buttons choose its default temperature mode. The constructor copies the trigger's time and
 * temperature and builds a view. show builds a fresh view, which binds every widget field again,
 * and wraps it in a focusable PopupWindow at the given position. onClick reports through
 * HeatingLineListener. OK writes the time from the pickers and the copied temperature into the
 * trigger before notifying, delete passes the line index, and each mode button notifies at once.
 * Any dismissal sets the point icon back to its default image.
 */
package de.meldalio.smarthomeb2c.heating.widgets;

import app.resources.DimenIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.heating.ui.listener.HeatingLineListener;
import de.meldalio.uikit.CustomNumberPicker;

import java.util.List;
import java.util.Locale;

/**
 * Popup used to edit a heating trigger's time and default temperature.
 */
public class HeatingPointPopup implements View.OnClickListener {

    private Context context;
    private PopupWindow popupWindow;
    private View anchorView;
    /**
     * triggerIcon is the point's icon on the line: createView shows it as selected and the dismiss
     * listener resets it. The two indicators come from the popup layout, and show makes one of
     * them visible.
     */
    private ImageView triggerIcon, topIndicator, bottomIndicator;
    private CachedHeatingTrigger trigger;
    private String weekDay;
    /**
     * Copied from the trigger at construction and written back on OK. Nothing in this class
     * changes it in between.
     */
    private String temperature;
    private int pointIndex, lineIndex;
    /**
     * Expected as a four-character "HHMM" string. bindButtons parses the first two characters as
     * the hour and the rest as the minutes, so a shorter or non-numeric value throws.
     */
    private String time;
    private CustomNumberPicker hourPicker, minutePicker;
    private ImageButton onButton, offButton, ecoButton;
    private LinearLayout actionBar;
    private HeatingLineListener listener;
    private Utils utils;


    /**
     * createView already runs here and sets the icon to selected, so the trigger's time must
     * already be in "HHMM" form. The view built here is not kept; show inflates another one.
     */
    public HeatingPointPopup(Context context, View anchorView, ImageView triggerIcon, CachedHeatingTrigger trigger, String weekDay, int pointIndex, int lineIndex, HeatingLineListener listener, Utils utils) {
        this.context = context;
        this.anchorView = anchorView;
        this.triggerIcon = triggerIcon;
        this.trigger = trigger;
        this.weekDay = weekDay;
        this.pointIndex = pointIndex;
        this.time = trigger.getTime();
        this.listener = listener;
        this.lineIndex = lineIndex;
        this.temperature = trigger.getTemperature();
        this.utils = utils;
        createView();
    }

    /**
     * bindPickers must come before bindButtons, because bindButtons sets the picker values and
     * needs the picker fields to be filled.
     */
    private View createView() {
        triggerIcon.setImageResource(DrawableIds.heating_point_selected);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = layoutInflater.inflate(LayoutIds.heating_point_popup, null);
        bindPickers(v);
        bindButtons(v);
        return v;
    }

    /**
     * The minute picker holds a slot index from 0 to 11. The index times five is padded to two
     * digits, e.g. index 7 gives "35".
     */
    private String formatMinutes() {
        return String.format(Locale.US, "%02d", minutePicker.getValue() * 5);
    }

    /**
     * Marks only the matching mode button as selected, and the other buttons keep the images from
     * the layout. A null or unknown default temperature changes no button.
     */
    private void updateTriggerIcon() {
        if (trigger.getDefaultTemperature() != null) {
            if ("ON".equals(trigger.getDefaultTemperature())) {
                onButton.setImageResource(DrawableIds.heating_on_selected);
            } else if ("OFF".equals(trigger.getDefaultTemperature())) {
                offButton.setImageResource(DrawableIds.heating_off_selected);
            } else if ("ECO".equals(trigger.getDefaultTemperature())) {
                ecoButton.setImageResource(DrawableIds.heating_eco_selected);
            }
        }
    }

    private void bindPickers(View v) {
        hourPicker = (CustomNumberPicker) v.findViewById(ResourceIds.hour_picker);
        minutePicker = (CustomNumberPicker) v.findViewById(ResourceIds.minute_picker);
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        minutePicker.setMinValue(0);
        // Twelve slots of five minutes, which matches the display values from getMinuteList(5).
        minutePicker.setMaxValue(11);
        List<String> hours = utils.getDateTimeUtils().getHourList();
        List<String> minutes = utils.getDateTimeUtils().getMinuteList(5);
        hourPicker.setDisplayedValues(hours.toArray(new String[hours.size()]));
        minutePicker.setDisplayedValues(minutes.toArray(new String[minutes.size()]));
    }

    /**
     * Static accessor that the dismiss listener in show uses to reach the point icon.
     */
    static ImageView getTopIconView(HeatingPointPopup popup) {
        return popup.triggerIcon;
    }

    private void bindButtons(View v) {
        View buttonCancel = v.findViewById(ResourceIds.cancel_button);
        View buttonOk = v.findViewById(ResourceIds.ok_button);
        topIndicator = (ImageView) v.findViewById(ResourceIds.top_indicator);
        bottomIndicator = (ImageView) v.findViewById(ResourceIds.bottom_indicator);
        onButton = (ImageButton) v.findViewById(ResourceIds.on_button);
        offButton = (ImageButton) v.findViewById(ResourceIds.off_button);
        ecoButton = (ImageButton) v.findViewById(ResourceIds.eco_button);
        LinearLayout deleteButton = (LinearLayout) v.findViewById(ResourceIds.delete_button);
        actionBar = (LinearLayout) v.findViewById(ResourceIds.action_bar);
        buttonCancel.setOnClickListener(this);
        buttonOk.setOnClickListener(this);
        onButton.setOnClickListener(this);
        offButton.setOnClickListener(this);
        ecoButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        actionBar.setVisibility(View.VISIBLE);
        // Minutes that are not a multiple of five round down. For example, "0733" gives hour 7 and
        // slot 6, which shows as 30.
        hourPicker.setValue(Integer.parseInt(time.substring(0, 2)));
        minutePicker.setValue(Integer.parseInt(time.substring(2)) / 5);
        updateTriggerIcon();
    }

    /**
     * Builds "HHMM" again from the pickers, with a leading zero for hours under 10. For example,
     * hour 7 at slot 0 gives "0700", and hour 14 at slot 3 gives "1415".
     */
    private void composeTime() {
        if (hourPicker.getValue() < 10) {
            if (minutePicker.getValue() == 0) {
                time = "0" + hourPicker.getValue() + "00";
            } else {
                time = "0" + hourPicker.getValue() + formatMinutes();
            }
        } else {
            if (minutePicker.getValue() == 0) {
                time = hourPicker.getValue() + "00";
            } else {
                time = hourPicker.getValue() + formatMinutes();
            }
        }
    }

    /**
     * Does nothing before show has run or once the window is no longer showing.
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Each call inflates and binds a new view, which replaces the picker and button fields. The
     * width comes from a dimension, the height wraps the content, and the final true makes the
     * window focusable. With gravity 0, currX and currY are used as offsets from the top-left
     * corner.
     */
    public void show(int currX, int currY, boolean animateTopIcon) {
        View v = createView();
        popupWindow = new PopupWindow(v, (int) context.getResources().getDimension(DimenIds.heating_popup_width), FrameLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        if (animateTopIcon) {
            topIndicator.setVisibility(View.VISIBLE);
        } else {
            bottomIndicator.setVisibility(View.VISIBLE);
        }

        popupWindow.showAtLocation(anchorView, 0, currX, currY);
        // Runs on every dismissal: cancel, OK, delete or a touch outside the window. It sets the
        // line's point icon back to the default image.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                getTopIconView(HeatingPointPopup.this).setImageResource(DrawableIds.heating_point_default);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Ignores clicks when show has not yet created a window.
        if (popupWindow == null) {
            return;
        }
        int clickedId = v.getId();
        if (clickedId == ResourceIds.cancel_button) {
            popupWindow.dismiss();
        } else if (clickedId == ResourceIds.ok_button) {
            // The time is read from the pickers only at this point. The listener gets the same
            // trigger object that was passed into the constructor, now changed.
            composeTime();
            trigger.setTime(time);
            trigger.setTemperature(temperature);
            listener.onHeatingTriggerEdited(lineIndex, trigger, pointIndex, weekDay);
            popupWindow.dismiss();
        } else if (clickedId == ResourceIds.delete_button) {
            listener.onHeatingTriggerRequested(lineIndex);
            popupWindow.dismiss();
        } else if (clickedId == ResourceIds.on_button) {
            offButton.setImageResource(DrawableIds.heating_off_unselected);
            onButton.setImageResource(DrawableIds.heating_on_selected);
            ecoButton.setImageResource(DrawableIds.heating_eco_unselected);
            listener.onDefaultTemperatureEdited(trigger, "ON");
        } else if (clickedId == ResourceIds.off_button) {
            offButton.setImageResource(DrawableIds.heating_off_selected);
            onButton.setImageResource(DrawableIds.heating_on_unselected);
            ecoButton.setImageResource(DrawableIds.heating_eco_unselected);
            listener.onDefaultTemperatureEdited(trigger, "OFF");
        } else if (clickedId == ResourceIds.eco_button) {
            offButton.setImageResource(DrawableIds.heating_off_unselected);
            onButton.setImageResource(DrawableIds.heating_on_unselected);
            ecoButton.setImageResource(DrawableIds.heating_eco_selected);
            listener.onDefaultTemperatureEdited(trigger, "ECO");
        }

    }
}
