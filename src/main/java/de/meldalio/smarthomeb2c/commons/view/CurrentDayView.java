/*
 * Inflated header for one weekday that shows the day's name and forwards taps on its add-trigger
 * and copy-triggers buttons, tagged with the current day index, to a HeatingTriggerListener.
 * setDateTimeUtils and setListener must be called before updateView or any tap, since both fields
 * are used without null checks. Until updateView succeeds, the index stays at 0.
 */
package de.meldalio.smarthomeb2c.commons.view;

import app.resources.LayoutIds;
import resources.ResourceIds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;
import de.meldalio.smarthomeb2c.heating.ui.listener.HeatingTriggerListener;

public class CurrentDayView extends LinearLayout {

  private TextView dayName;
  private DateTimeUtils dateTimeUtils;
  private HeatingTriggerListener listener;
  private int dayIndex;

  public CurrentDayView(Context context) {
    super(context);
    initView();
  }

  public CurrentDayView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public CurrentDayView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
        Context.LAYOUT_INFLATER_SERVICE);
    View view = inflater.inflate(LayoutIds.view_current_day, this, true);
    dayName = (TextView) view.findViewById(ResourceIds.current_day_name);

    // The lambdas read listener and dayIndex at tap time, so later setListener or updateView calls
    // take effect without rebinding.
    view.findViewById(ResourceIds.add_trigger_button).setOnClickListener(
        v -> listener.onAddTriggerClicked(dayIndex));

    view.findViewById(ResourceIds.copy_triggers_button).setOnClickListener(
        v -> listener.onCopyTriggersClicked(dayIndex,
            dateTimeUtils.getWeekdayNames().get(dayIndex)));
  }

  public void setDateTimeUtils(DateTimeUtils dateTimeUtils) {
    this.dateTimeUtils = dateTimeUtils;
  }

  public void setListener(HeatingTriggerListener listener) {
    this.listener = listener;
  }

  /**
   * Should get a value between 0 and 6. Negative values are ignored.
   */
  public void updateView(int dayIndex) {
    // A negative index leaves both the stored index and the shown name unchanged; for example,
    // updateView(2) followed by updateView(-1) keeps index 2.
    if (dayIndex >= 0) {
      this.dayIndex = dayIndex;
      dayName.setText(dateTimeUtils.getWeekdayNames().get(dayIndex));
    }
  }
}
