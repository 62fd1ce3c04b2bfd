package de.meldalio.smarthomeb2c.commons;

import android.net.*; import android.os.SystemClock; import android.view.*; import android.widget.*;
import androidx.fragment.app.*; import androidx.recyclerview.widget.RecyclerView; import androidx.viewpager.widget.ViewPager;
import app.resources.ResourceIds; import com.google.android.material.bottomnavigation.BottomNavigationView; import com.google.gson.JsonObject;
import de.meldalio.networking.beans.*; import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.levelb.dimmer.DimmerActorDetailsDialog;
import java.util.*;
import org.robolectric.*; import org.robolectric.shadows.*;

/** The signed-in app's Devices tab (main menu, one room) showing the given gateway devices, and what the gateway got from it. */
public class RemoteControlTab {
    public FragmentManager screens;

    public RecyclerView openTab(Device... devices) {
        return openTab(null, devices);
    }

    /** The Devices tab of the room Living, with these devices and these gateway items (things, or null for none) in it. */
    public RecyclerView openTab(List<app.command.Item> items, Device... devices) {
        Room living = new Room(); living.setUuid("r1"); living.setName("Living");
        return openTab(List.of(living), items, devices);
    }

    /** The Devices tab of these rooms (the first one shown), with these devices and gateway items in them. */
    public RecyclerView openTab(List<Room> roomList, List<app.command.Item> items, Device... devices) {
        KnownUserApp.online();
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        screens = main.getSupportFragmentManager();
        // the gateway's rooms and devices, as the room sync hands them on
        BraderoApplication.getInstance().mainPendingTasks.get().syncRoomInfo(new RoomInfo(new ArrayList<>(List.of(devices)), new ArrayList<>(), new ArrayList<>(roomList)), items);
        ((BottomNavigationView) main.findViewById(ResourceIds.bottom_navigation)).setSelectedItemId(ResourceIds.nav_remotecontrol);
        ShadowLooper.idleMainLooper();
        ViewPager rooms = laidOut(screens.findFragmentByTag("tag_remote_control_fragment").getView()).findViewById(resources.ViewIds.pager);
        return (RecyclerView) laidOut(rooms.getChildAt(0));
    }

    /** These devices in the room Living, as the gateway's room sync hands them to the device repository (no screen opened). */
    public static void inLiving(Device... devices) throws ReflectiveOperationException {
        Room living = new Room(); living.setUuid("r1"); living.setName("Living");
        ((app.devicemenu.DeviceRepository) KnownUserApp.provided("deviceRepositoryProvider")).syncRoomInfo(
                new RoomInfo(new ArrayList<>(List.of(devices)), new ArrayList<>(), new ArrayList<>(List.of(living))), null);
    }

    public static Device device(String uuid, String name, DeviceType type, String level) {
        return device(new Device(), uuid, name, type, level);
    }

    public static Device device(Device d, String uuid, String name, DeviceType type, String level) {
        d.setUuid(uuid); d.setDeviceName(name); d.setRoomUuid("r1"); d.setParentUuid(uuid); d.setType(type); d.setLevel(level); d.setStatus(true); return d;
    }

    /** A device (online, in the room Living) as the gateway's room list gives it with these fields and the shared device definitions read it. */
    public static Device shared(String type, String fields) {
        return new de.meldalio.networking.factories.SharedDeviceFactory().fromJson(new org.json.JSONObject("{\"type\": \"" + type + "\", \"status\": \"online\", " + fields + "}"),
                "r1", "Living", type);
    }

    /** The light switch Hallway (ls-1), switched off, as the shared device definitions read it. */
    public static Device lightSwitch() {
        return shared("light_switch_type", "\"uuid\": \"ls-1\", \"parent_uuid\": \"ls-1\", \"name\": \"Hallway\", \"state\": false");
    }

    /** The robot vacuum Robby (bv-1), docked and ready, as the shared device definitions read it. */
    public static Device robotVacuum() {
        return shared("belnovio", "\"uuid\": \"bv-1\", \"parent_uuid\": \"bv-1\", \"name\": \"Robby\", \"dustBoxInserted\": true, \"lifted\": false, "
                + "\"dockingStationNotFound\": false, \"stuck\": false");
    }

    /** The gateway online, its REST proxy answering with this item (JSON, single quotes allowed), its channels among its members. */
    public static void gatewaysItem(String item) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", 200); answer.add("Headers", new JsonObject());
        answer.addProperty("Body", com.google.gson.JsonParser.parseString(item).toString());
        KnownUserApp.answers.put("smarthome.rest/proxy", "\"result\": " + answer);
        KnownUserApp.online();
    }

    public static <V extends View> V laidOut(V v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920); return v;
    }

    public static View tile(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) if (KnownUserApp.texts(list.getChildAt(i)).contains(name + "|")) return list.getChildAt(i);
        StringBuilder all = new StringBuilder(); for (int i = 0; i < list.getChildCount(); i++) all.append(KnownUserApp.texts(list.getChildAt(i))).append(" / ");
        throw new AssertionError("no tile " + name + " in " + all);
    }


    public static <T extends Fragment> T shown(Class<T> type, FragmentManager fm) {
        ShadowLooper.idleMainLooper();
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            try { return shown(type, f.getChildFragmentManager()); } catch (AssertionError notHere) { }
        }
        throw new AssertionError("not shown: " + type.getSimpleName());
    }

    /** The tile's page, opened by a tap (the details dialog opens at most once in 200 ms). */
    public <T extends Fragment> T open(RecyclerView tiles, String name, Class<T> page) throws InterruptedException {
        if (!KnownUserApp.waitFor(() -> {
            tile(tiles, name).performClick();
            try { shown(page, screens); return true; } catch (AssertionError notYet) { return false; }
        })) throw new AssertionError("not opened: " + name);
        return shown(page, screens);
    }

    /** A finger on the shown dimmer page's slider: each pair is a MotionEvent action and the height it is at. */
    public void slide(int... actionsAndHeights) {
        View slider = laidOut(shown(DimmerActorDetailsDialog.class, screens).getView()).findViewById(de.meldalio.smarthomeb2c.R.id.touchArea);
        for (int i = 0; i < actionsAndHeights.length; i += 2) slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, actionsAndHeights[i], 500, actionsAndHeights[i + 1], 0));
    }

    /** A finger put down at the end of the shown light page's brightness slider and slid to this share of its track, at a phone's size; the slider. */
    public static SeekBar slideBrightness(View page, float share) {
        View window = laidOut(page.getRootView());
        SeekBar slider = page.findViewById(de.meldalio.smarthomeb2c.R.id.seekBarLight);
        int[] at = new int[2]; slider.getLocationInWindow(at);
        float left = at[0] + slider.getPaddingLeft(), track = slider.getWidth() - slider.getPaddingLeft() - slider.getPaddingRight(), y = at[1] + slider.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, left + track, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, left + track * share, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, left + track * share, y, 0));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // the page takes the value 200 ms after the last change
        return slider;
    }

    /** The first plugin command sent for the device, once the gateway has it. */
    public static String sent(String uuid) throws InterruptedException {
        for (int i = 0; i < 100; i++, Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
            for (JsonObject c : new ArrayList<>(KnownUserApp.pluginCommands)) if (c.toString().contains("\"" + uuid + "\"")) { KnownUserApp.pluginCommands.remove(c); return c.toString(); }
        }
        return null;
    }
}
