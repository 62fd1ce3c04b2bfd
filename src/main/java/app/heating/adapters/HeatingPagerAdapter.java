/*
 * Supplies one ViewPager page per room key of the trigger map given to updateTriggers, in that
 * map's iteration order. Each page is a HeatingTabletPagerView built for that room's triggers. As
 * pages are instantiated, the room id and name are recorded per position; setPrimaryItem records
 * which position is in front, and getCurrentId and getCurrentLabel combine the two. Because
 * getItemPosition always answers POSITION_NONE, every notifyDataSetChanged makes the pager rebuild
 * all pages.
 */
package app.heating.adapters;

import app.heating.data.LorneVia;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.heating.presenter.HeatingControlTabletPresenter;
import de.meldalio.smarthomeb2c.heating.ui.listener.BaseHeatingListener;
import de.meldalio.smarthomeb2c.heating.widgets.HeatingTabletPagerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class HeatingPagerAdapter extends PagerAdapter {

  private final Context context;
  private final SparseArray<String> pageLabels;
  private final SparseArray<String> pageIds;
  private final String deviceId;
  private final BaseHeatingListener listener;
  /**
   * Position of the page in front. It stays 0 until the pager first calls setPrimaryItem.
   */
  private int currentPosition;
  private final HeatingControlTabletPresenter presenter;
  private final Utils utils;

  /**
   * Trigger lists per room, kept in insertion order. pageKeys holds the same keys as a list, so a
   * position maps to a room.
   */
  private final Map<LorneVia, List<CachedHeatingTrigger>> triggersByPage = new LinkedHashMap<>();
  private final List<LorneVia> pageKeys = new ArrayList<>();


  public HeatingPagerAdapter(Context context, String deviceId, HeatingControlTabletPresenter presenter, BaseHeatingListener listener, Utils utils) {
    this.context = context;
    this.pageLabels = new SparseArray<>();
    this.pageIds = new SparseArray<>();
    this.deviceId = deviceId;
    this.listener = listener;
    this.presenter = presenter;
    this.utils = utils;
  }

  /**
   * Counts the maps as equal when they have the same size and each key of next maps to an equal
   * list in prev. A key missing from prev gives null and fails the check. Key order is not
   * compared.
   */
  private boolean sameTriggers(Map<LorneVia, List<CachedHeatingTrigger>> prev, Map<LorneVia, List<CachedHeatingTrigger>> next) {
    if (prev.size() != next.size()) return false;
    for (Map.Entry<LorneVia, List<CachedHeatingTrigger>> entry : next.entrySet()) {
      List<CachedHeatingTrigger> nextTrigger = entry.getValue();
      List<CachedHeatingTrigger> prevTrigger = prev.get(entry.getKey());
      if (!nextTrigger.equals(prevTrigger)) return false;
    }

    return true;

  }

  /**
   * Returns null if the page at the current position has not been instantiated yet, as
   * SparseArray.get does for an absent key.
   */
  public String getCurrentId() {
    return pageIds.get(currentPosition);
  }

  public String getCurrentLabel() {
    return pageLabels.get(currentPosition);
  }

  @Override
  @NotNull
  public HeatingTabletPagerView instantiateItem(ViewGroup collection, int position) {
    LorneVia room = pageKeys.get(position);
    String roomId = room.getRoomUuid();
    pageIds.put(position, roomId);
    String roomLabel = room.getRoomName();
    pageLabels.put(position, roomLabel);

    HeatingTabletPagerView layout = new HeatingTabletPagerView(context, roomId, deviceId, triggersByPage.get(room), presenter, listener, utils);
    collection.addView(layout);
    layout.setTag(roomId);
    return layout;
  }

  @Override
  public void destroyItem(ViewGroup collection, int position, @NotNull Object view) {
    collection.removeView((View) view);
  }

  /**
   * Without force, unchanged content leaves the pages untouched. Otherwise the map and the key
   * list are replaced and all pages are rebuilt.
   */
  public void updateTriggers(Map<LorneVia, List<CachedHeatingTrigger>> triggers, boolean force) {
    if (force || !sameTriggers(triggersByPage, triggers)) {
      triggersByPage.clear();
      triggersByPage.putAll(triggers);
      pageKeys.clear();
      pageKeys.addAll(triggers.keySet());
      notifyDataSetChanged();
    }
  }

  @Override
  public int getCount() {
    return pageKeys.size();
  }

  @Override
  public int getItemPosition(@NotNull Object object) {
    return PagerAdapter.POSITION_NONE;
  }

  /**
   * Appends the formatted room temperature to the room name, with one space between them.
   */
  @Override
  public CharSequence getPageTitle(int position) {
    LorneVia room = pageKeys.get(position);
    String title = room.getRoomName();
    String currentTemp = room.getRoomTemperature();
    title = title + " " + utils.getTemperatureFormatter().formatStringValue(currentTemp);
    return title;
  }

  @Override
  public boolean isViewFromObject(@NotNull View view, @NotNull Object object) {
    return view == object;
  }

  @Override
  public void setPrimaryItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
    currentPosition = position;
    super.setPrimaryItem(container, position, object);
  }

}
