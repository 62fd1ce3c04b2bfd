/*
 * Works on lists of scheduled Items whose model field holds an epoch time in milliseconds,
 * comparing those times with the current clock to pick upcoming entries. It buckets entries into
 * four times of day using the time zone stored in preferences, decides whether an item's address
 * string means off, and maps device types to limit and name values. The two injected collaborators
 * are its only state.
 */
package schedule;

import app.model.Item;
import app.resources.DrawableIds;
import app.resources.ResourceIds2;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;
import de.meldalio.smarthomeb2c.commons.util.DeviceLimitProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ScheduleHelper implements DeviceLimitProvider {
    private final DateTimeUtils dateTimeUtils;
    private final PreferencesProvider preferencesProvider;
    
    public ScheduleHelper(DateTimeUtils dateTimeUtils, PreferencesProvider preferencesProvider) {
        this.dateTimeUtils = dateTimeUtils;
        this.preferencesProvider = preferencesProvider;
    }
    
    /**
     * True when the value equals the expected off value ignoring case, or is one of the generic
     * strings 0, 0,0 or off. When the expected value is null, only the generic strings match.
     */
    private boolean isOffValue(String string, String string2) {
        boolean bl = string.equalsIgnoreCase(string2);
        boolean bl2 = true;
        if(!bl && !"0".equalsIgnoreCase(string) && !"0,0".equalsIgnoreCase(string) && !"off".equalsIgnoreCase(string)) {
            bl2 = false;
        }
        
        return bl2;
    }
    
    @Override
    public int getDeviceLimit(DeviceType deviceType) {
        // TUNABLE_WHITE_BULB and LIGHT_SWITCH share the dimmer limit, TUNABLE_WHITE_COLOR_BULB
        // shares the bulb limit, and any type not listed falls back to the plug limit.
        switch (deviceType) {
            case DIMMER: {
                return DrawableIds.dimmerLimit;
            }
            case BULB_DEVICE: {
                return DrawableIds.bulbLimit;
            }
            case PLUG: {
                return DrawableIds.plugLimit;
            }
            case TUNABLE_WHITE_BULB: {
                return DrawableIds.dimmerLimit;
            }
            case TUNABLE_WHITE_COLOR_BULB: {
                return DrawableIds.bulbLimit;
            }
            case SYLADEX_DEVICE: {
                return DrawableIds.syladexLimit;
            }
            case SHUTTER_CONTROL: {
                return DrawableIds.shutterLimit;
            }
            case LIGHT_SWITCH: {
                return DrawableIds.dimmerLimit;
            }
            default: {
                return DrawableIds.plugLimit;
            }
        }
    }
    
    public int getDeviceName(DeviceType deviceType) {
        // All five light-like types return the same name value, while PLUG and every unlisted type
        // reach the default and get the plug name.
        switch (deviceType) {
            default: {
                return DrawableIds.plugName;
            }
            case SHUTTER_CONTROL: {
                return DrawableIds.shutterName;
            }
            case SYLADEX_DEVICE: {
                return DrawableIds.syladexName;
            }
            case TUNABLE_WHITE_COLOR_BULB: 
            case TUNABLE_WHITE_BULB: 
            case LIGHT_SWITCH: 
            case BULB_DEVICE: 
            case DIMMER: {
                return DrawableIds.lightName;
            }
        }
    }
    
    // Returns up to n entries starting at the first one that lies in the future
    public List<Item> getNextEntries(List<Item> list, int n) {
        long l = System.currentTimeMillis();
        // If no entry lies in the future, n2 stays at the list size and the window is empty.
        int n2 = list.size();
        for (int i = 0; i < list.size(); i++) {
            // Stops at the first entry later than now, and later entries are returned even if they
            // are past. The result is the next entries only when the list is ordered by time.
            if(Long.parseLong(list.get(i).getModel()) > l) {
                n2 = i;
                break;
            }
        }
        
        // The end index is clamped to the list size, reusing l. For example, with five entries,
        // the first future one at index 2 and n of 4, 2 + 4 = 6 is cut to 5, which returns indices
        // 2 to 4.
        if((l = (long)(n2 + n)) > (long)list.size()) {
            l = list.size();
        }
        // subList returns a view backed by the input list, so a change to either one shows in the
        // other.
        return list.subList(n2, (int)l);
    }
    
    public HashMap<String, Integer> getTimeOfDayMap() {
        HashMap<String, Integer> hashMap = new HashMap();
        hashMap.put("MORNING", ResourceIds2.morningValue);
        hashMap.put("DAYTIME", ResourceIds2.daytimeValue);
        hashMap.put("EVENING", ResourceIds2.eveningValue);
        hashMap.put("BEDTIME", ResourceIds2.bedtimeValue);
        return hashMap;
    }
    
    public boolean isDeviceOff(Item item) {
        String string = item.getAddress();
        if (string == null) {
            return false;
        }
        String offValue;
        switch (DeviceType.getEnumFromString(item.getKind())) {
            // Types not listed, LIGHT_SWITCH among them, get no specific off value and fall back
            // to the generic strings.
            default: {
                offValue = null;
                break;
            }
            case SYLADEX_DEVICE: {
                // Syladex counts as off when the address contains "pause" in any case.
                return string.toLowerCase().contains("pause");
            }
            case DIMMER: 
            case BULB_DEVICE: 
            case PLUG: 
            case TUNABLE_WHITE_BULB: 
            case TUNABLE_WHITE_COLOR_BULB: {
                offValue = "off";
                break;
            }
            case SHUTTER_CONTROL: {
                offValue = "0";
                break;
            }
        }
        
        return isOffValue(string, offValue);
    }
    
    // Keeps the entries due within the next 24 hours
    public List<Item> filterUpcoming(List<Item> list) {
        long l = System.currentTimeMillis();
        // 86400000 ms is 24 hours. Both bounds are strict, so an entry due exactly now or exactly
        // 24 hours ahead is dropped.
        long l2 = 86400000L + l;
        ArrayList<Item> arrayList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            Item item = list.get(i);
            if(Long.parseLong(item.getModel()) > l && Long.parseLong(item.getModel()) < l2) {
                arrayList.add(item);
            }
        }
        return arrayList;
    }
    
    public List<Item> assignTimeOfDay(List<Item> list) {
        Iterator<Item> iterator = list.iterator();
        while(iterator.hasNext()) {
            Item item = iterator.next();
            // Formats the time in the zone stored under time_zone, using CET when it is unset, and
            // reads the first two colon-separated parts as hour and minute.
            String[] arrayOfString = dateTimeUtils.formatTimeInZone(Long.parseLong(item.getModel()), true, preferencesProvider.getString("time_zone", "CET")).split(":");
            int n = Integer.parseInt(arrayOfString[0]);
            int n2 = Integer.parseInt(arrayOfString[1]);
            if(n >= 6 && n < 12) {
                item.setLocation("MORNING");
            } else if(n >= 12 && n < 17) {
                item.setLocation("DAYTIME");
            } else if(n >= 17 && (n < 23 || n == 23 && n2 <= 30)) {
                item.setLocation("EVENING");
            } else if((n == 23 && n2 > 30) || n > 23 || n < 6) {
                item.setLocation("BEDTIME");
            }
        }
        // Items are changed in place, and the same list is returned.
        return list;
    }
}
