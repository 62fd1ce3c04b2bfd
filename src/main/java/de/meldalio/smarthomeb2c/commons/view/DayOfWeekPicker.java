/*
 * Grid of seven weekday toggles plus an All toggle that stands for the whole week. The click
 * handlers and setSelectedDays never leave All checked together with individual days. Clicking All
 * clears the days and checks All. Clicking a day collapses the selection to All when the days end
 * up all checked or all unchecked. getSelectedDays and setSelectedDays convert this state to and
 * from indices 0 (Mo) to 6 (Su).
 */
package de.meldalio.smarthomeb2c.commons.view;

import app.resources.LayoutIds;
import resources.ResourceIds;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.gridlayout.widget.GridLayout;

import de.meldalio.uikit.customfontviews.CustomFontToggleButton;

import java.util.LinkedList;
import java.util.List;

public class DayOfWeekPicker extends GridLayout {

  /**
   * Maps each day index to its toggle, with keys 0 to 6 in Mo-to-Su order; getSelectedDays relies
   * on each key equalling its position.
   */
  private SparseArray<CustomFontToggleButton> daysArray = new SparseArray<>();
  private CustomFontToggleButton dayAll;
  private CustomFontToggleButton dayMo;
  private CustomFontToggleButton dayTu;
  private CustomFontToggleButton dayWe;
  private CustomFontToggleButton dayTh;
  private CustomFontToggleButton dayFr;
  private CustomFontToggleButton daySa;
  private CustomFontToggleButton daySu;

  public DayOfWeekPicker(Context context) {
    this(context, null);
  }

  public DayOfWeekPicker(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DayOfWeekPicker(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
    // The listeners use the buttons found by initView, so initView must run first.
    setListeners();
  }

  private boolean allWeekDaysAreChecked() {
    return (dayMo.isChecked() &&
        dayTu.isChecked() &&
        dayWe.isChecked() &&
        dayTh.isChecked() &&
        dayFr.isChecked() &&
        daySa.isChecked() &&
        daySu.isChecked());
  }

  private boolean allWeekDaysAreUnchecked() {
    return (!dayMo.isChecked() &&
        !dayTu.isChecked() &&
        !dayWe.isChecked() &&
        !dayTh.isChecked() &&
        !dayFr.isChecked() &&
        !daySa.isChecked() &&
        !daySu.isChecked());
  }

  private void checkAllWeekDays(boolean checked) {
    dayAll.setChecked(checked);
    dayMo.setChecked(checked);
    dayTu.setChecked(checked);
    dayWe.setChecked(checked);
    dayTh.setChecked(checked);
    dayFr.setChecked(checked);
    daySa.setChecked(checked);
    daySu.setChecked(checked);

  }

  private void initView(Context context) {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(
        Context.LAYOUT_INFLATER_SERVICE);
    View view = inflater.inflate(LayoutIds.view_day_of_week_picker, this, true);
    dayAll = (CustomFontToggleButton) view.findViewById(ResourceIds.day_all);
    dayMo = (CustomFontToggleButton) view.findViewById(ResourceIds.day_mo);
    dayTu = (CustomFontToggleButton) view.findViewById(ResourceIds.day_tu);
    dayWe = (CustomFontToggleButton) view.findViewById(ResourceIds.day_we);
    dayTh = (CustomFontToggleButton) view.findViewById(ResourceIds.day_th);
    dayFr = (CustomFontToggleButton) view.findViewById(ResourceIds.day_fr);
    daySa = (CustomFontToggleButton) view.findViewById(ResourceIds.day_sa);
    daySu = (CustomFontToggleButton) view.findViewById(ResourceIds.day_su);

    daysArray.put(0, dayMo);
    daysArray.put(1, dayTu);
    daysArray.put(2, dayWe);
    daysArray.put(3, dayTh);
    daysArray.put(4, dayFr);
    daysArray.put(5, daySa);
    daysArray.put(6, daySu);
  }

  private void setListeners() {
    dayAll.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        checkAllWeekDays(false);
        dayAll.setChecked(true);
      }
    });

    OnClickListener weekdayClickListener = new OnClickListener() {
      @Override
      public void onClick(View v) {
        // When the seven day toggles are all checked or all unchecked at this point, they are
        // cleared and only All is checked. For example, tapping Su while Mo to Sa are already
        // checked ends with All alone checked.
        if (allWeekDaysAreChecked() || allWeekDaysAreUnchecked()) {
          checkAllWeekDays(false);
          dayAll.setChecked(true);
        } else {
          dayAll.setChecked(false);
        }
      }
    };

    //We want to set all additional seven listeners to the same listener
    dayMo.setOnClickListener(weekdayClickListener);
    dayTu.setOnClickListener(weekdayClickListener);
    dayWe.setOnClickListener(weekdayClickListener);
    dayTh.setOnClickListener(weekdayClickListener);
    dayFr.setOnClickListener(weekdayClickListener);
    daySa.setOnClickListener(weekdayClickListener);
    daySu.setOnClickListener(weekdayClickListener);
  }

  public List<Integer> getSelectedDays() {
    List<Integer> selectedDays = new LinkedList<>();
    if (dayAll.isChecked()) {
      // With All checked the individual toggles are clear, so every key from 0 to 6 is returned in
      // ascending order.
      for (int i = 0; i < daysArray.size(); i++) {
        int key = daysArray.keyAt(i);
        selectedDays.add(key);
      }
    } else {
      for (int i = 0; i < daysArray.size(); i++) {
        // get(i) treats i as a key, which works only because the keys are 0 to 6; for example, Mo
        // and We checked gives [0, 2].
        boolean value = daysArray.get(i).isChecked();
        if (value) {
          selectedDays.add(i);
        }
      }
    }
    return selectedDays;
  }

  public void setSelectedDays(List<Integer> days) {
    checkAllWeekDays(false);
    // Only the list size is checked, so any seven entries, even duplicates, select All. An empty
    // list leaves everything unchecked, and getSelectedDays then returns an empty list.
    if (days.size() == 7) {
      dayAll.setChecked(true);
    } else {
      for (int key : days) {
        // A key outside 0 to 6 makes SparseArray.get return null, and setChecked then throws
        // NullPointerException.
        daysArray.get(key).setChecked(true);
      }
    }
  }
}
