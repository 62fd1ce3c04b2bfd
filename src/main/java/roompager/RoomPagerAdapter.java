package roompager;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import app.ui.devices.DeviceGroupAdapter;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceGroup;
import de.meldalio.smarthome.android.data.remotecontrol.Room2;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import deviceactions.DeviceActionListener;
import dragdrop.ReleaseListener;

/**
 * One pager page per room, in the order of the list given to setRooms, so page i shows room i of
 * the room list beside the pager. Each page lists the room's device groups; on tablets the list is
 * a two-column grid whose cards can be dragged in every direction, on phones a single column.
 */
public class RoomPagerAdapter extends PagerAdapter {

    private final Fragment fragment;
    private final List<Room2> rooms = new ArrayList<>();
    private final DeviceActionListener deviceActionListener;
    private final boolean tabletLayout;
    private final Utils utils;
    private final ReleaseListener releaseListener;
    /**
     * The device list of each page that is currently instantiated, keyed by page.
     */
    private final SparseArray<DeviceGroupAdapter> pageAdapters = new SparseArray<>();
    private int currentPage;

    public RoomPagerAdapter(Fragment fragment, List<Room2> rooms, DeviceActionListener deviceActionListener,
                            boolean tabletLayout, Utils utils, ReleaseListener releaseListener) {
        this.fragment = fragment;
        this.deviceActionListener = deviceActionListener;
        this.tabletLayout = tabletLayout;
        this.utils = utils;
        this.releaseListener = releaseListener;
        if (rooms != null) {
            this.rooms.addAll(rooms);
        }
    }

    public void setRooms(List<Room2> rooms) {
        this.rooms.clear();
        if (rooms != null) {
            this.rooms.addAll(rooms);
        }
        notifyDataSetChanged();
    }

    public int getPageForRoom(int roomIndex) {
        return roomIndex;
    }

    public int getRoomForPage(int page) {
        return page;
    }

    /**
     * The device groups of the current page's room, in the order they are shown, which includes
     * any drag the user made; empty when that page has not been built.
     */
    public List<DeviceGroup> getFolderIds() {
        DeviceGroupAdapter adapter = pageAdapters.get(currentPage);
        if (adapter == null) {
            return Collections.emptyList();
        }
        return adapter.getDeviceGroups();
    }

    /**
     * The uuid of the current page's room, or null while there are no rooms.
     */
    public String getFolderNames() {
        if (currentPage < 0 || currentPage >= rooms.size()) {
            return null;
        }
        return rooms.get(currentPage).getUuid();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Room2 room = rooms.get(position);
        RecyclerView list = new RecyclerView(container.getContext());
        list.setLayoutManager(tabletLayout
                ? new GridLayoutManager(container.getContext(), 2)
                : new LinearLayoutManager(container.getContext()));
        // The adapter gets its own copy of the groups, since dragging reorders its list in place.
        DeviceGroupAdapter adapter = new DeviceGroupAdapter(fragment, new ArrayList<>(room.getDevices()),
                deviceActionListener, tabletLayout, utils, releaseListener);
        list.setAdapter(adapter);
        adapter.attachTouchHelper(list);
        pageAdapters.put(position, adapter);
        container.addView(list);
        return list;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        pageAdapters.remove(position);
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        currentPage = position;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getCount() {
        return rooms.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page is rebuilt on notifyDataSetChanged, so new device states always show.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return rooms.get(position).getName();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
