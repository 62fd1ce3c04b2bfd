/*
 * Converts rows of the "device" table into SmartDevice objects and SmartDevice objects back into
 * column values. read() takes the integer device_type column, builds the matching concrete class,
 * and fills its type-specific fields from generic columns (device_value to device_value_6,
 * blob_value and the two flag columns). It then fills the columns that every type shares.
 * toContentValues() runs the other way, writing the shared columns and then the type's own columns
 * through a chain of type checks. toContentValuesWithFilter() writes only the columns named in a
 * field list. Each generic column means something different for each type, so read() and both
 * writers must agree column by column for every type.
 */
package app.database.device;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import de.meldalio.networking.enums.DeviceType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.device.model.AccountDevice;
import app.device.model.AddressDevice;
import app.device.model.AliasDevice;
import app.device.model.BareDevice;
import app.device.model.CarbonMonoxideDevice;
import app.device.model.CodeDevice;
import app.device.model.ColorDevice;
import app.device.model.CounterDevice;
import app.device.model.CustomNameDevice;
import app.device.model.DimmerDevice;
import app.device.model.FlagDevice;
import app.device.model.FormattedDevice;
import app.device.model.GenericDevice2;
import app.device.model.KeyDevice;
import app.device.model.NameDevice;
import app.device.model.NetworkConfig;
import app.device.model.NumericRange;
import app.device.model.PairDevice;
import app.device.model.PlainDevice;
import app.device.model.ProductDevice;
import app.device.model.ProfileDevice;
import app.device.model.RoomDevice;
import app.device.model.ScheduleEntry;
import app.device.model.SensorDevice;
import app.device.model.SimpleDevice;
import app.device.model.SmartDevice;
import app.device.model.SwitchDevice;
import app.device.model.TextDevice;
import app.device.model.ThermalControlDevice;
import app.device.model.TitleDevice;
import app.device.model.TokenDevice;
import app.device.model.UrlDevice;
import app.device.model.WifiDevice;
import app.device.model.ZoneDevice;
import device.model.DeviceSummary;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps no per-row state; its only field is the logger, so one instance can map any number of rows
 * and entities in turn.
 */
public class DevicePersistenceMapper implements EntityMapper<SmartDevice> {
    /**
     * Used only when read() cannot build an object for a row, to record the device type that
     * failed to map.
     */
    private static final Logger logger = LoggerFactory.getLogger(DevicePersistenceMapper.class);

    /**
     * Builds one SmartDevice from the cursor's current row without moving the cursor. Every
     * getColumnIndexOrThrow call throws IllegalArgumentException if the column is absent, so the
     * query must select all the shared columns plus every column the row's type branch reads. The
     * method returns null when no case builds an object; callers must handle that.
     */
    @Override
    public SmartDevice read(Cursor cursor) {
        // Stays null only when the default branch finds a vendor other than "BSH"; that null
        // drives the error log and the null return at the end.
        SmartDevice smartDevice = null;

        // The write side stores getDeviceType().ordinal() in this column, and DeviceType.valueOf
        // turns that integer back into the enum used for dispatch.
        DeviceType deviceType = DeviceType.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(
                "device_type")));

        // Each case creates the concrete class tied to one or more types, sets the type, and
        // copies that type's generic columns into named fields. Casts are needed because
        // smartDevice is declared as the base type.
        switch (deviceType) {
            // Thermostats are one of the two types here that read updated_timestamp. This one
            // reads it as a long, while the CAMERA case parses it from a string.
            case THERMOSTAT : {
                smartDevice = new AliasDevice();
                smartDevice.setDeviceType(deviceType);

                ((AliasDevice) smartDevice).setAlias(cursor.getString(cursor.getColumnIndexOrThrow(
                        "device_value")));
                smartDevice.setTimestamp(cursor.getLong(cursor.getColumnIndexOrThrow(
                        "updated_timestamp")));
                break;
            }
            // A row with device_value 1 gives flagged true; 0, or any value other than 1, gives
            // false. The prefix and suffix come from columns 2 and 3.
            case PLUG : {
                smartDevice = new FormattedDevice();
                smartDevice.setDeviceType(deviceType);

                ((FormattedDevice) smartDevice).setFlagged(cursor.getInt(cursor.getColumnIndexOrThrow(
                        "device_value")) == 1);
                ((FormattedDevice) smartDevice).setPrefix(cursor.getString(cursor.getColumnIndexOrThrow(
                        "device_value_2")));
                ((FormattedDevice) smartDevice).setSuffix(cursor.getString(cursor.getColumnIndexOrThrow(
                        "device_value_3")));
                break;
            }
            // Both types share one class and one boolean column. deviceType is passed through, so
            // each keeps its own type.
            case SMOKE_DETECTOR:
            case WINDOW_CONTACT : {
                smartDevice = new FlagDevice();
                smartDevice.setDeviceType(deviceType);

                ((FlagDevice) smartDevice).setFlagged(cursor.getInt(cursor.getColumnIndexOrThrow(
                        "device_value")) == 1);
                break;
            }
            // Two booleans from device_value and device_value_2, each true only when the stored
            // integer equals 1.
            case MOTION_DETECTOR : {
                smartDevice = new DimmerDevice();
                smartDevice.setDeviceType(deviceType);

                ((DimmerDevice) smartDevice).setFlagged(cursor.getInt(cursor.getColumnIndexOrThrow(
                        "device_value")) == 1);
                ((DimmerDevice) smartDevice).setDimmable(cursor.getInt(cursor.getColumnIndexOrThrow(
                        "device_value_2")) == 1);
                break;
            }
            case SHUTTER_CONTROL : {
                smartDevice = new CustomNameDevice();
                smartDevice.setDeviceType(deviceType);

                ((CustomNameDevice) smartDevice).setCustomName(cursor.getString(cursor.getColumnIndexOrThrow
                        ("device_value")));
                break;
            }
            case WATER_DETECTOR : {
                smartDevice = new ColorDevice();
                smartDevice.setDeviceType(deviceType);

                ((ColorDevice) smartDevice).setValue(cursor.getString(cursor.getColumnIndexOrThrow
                        ("device_value")));
                break;
            }
            case DIMMER : {
                smartDevice = new TitleDevice();
                smartDevice.setDeviceType(deviceType);

                ((TitleDevice) smartDevice).setValue(cursor.getString(cursor.getColumnIndexOrThrow
                        ("device_value")));
                break;
            }
            // Both light types read a string value from device_value and an integer counter from
            // device_value_3; device_value_2 is not read for them.
            case LUX_SENSOR :
            case LIGHT_SENSOR : {
                smartDevice = new CounterDevice();
                smartDevice.setDeviceType(deviceType);

                ((CounterDevice)smartDevice).setValue(cursor.getString(cursor.getColumnIndexOrThrow
                        ("device_value")));
                ((CounterDevice)smartDevice).setCounter(cursor.getInt(cursor.getColumnIndexOrThrow
                        ("device_value_3")));
                break;
            }
            // Only this case calls setValue on the base type without a cast, so GenericDevice2
            // needs no fields of its own here.
            case LIGHT_SWITCH : {
                smartDevice = new GenericDevice2();
                smartDevice.setDeviceType(deviceType);

                smartDevice.setValue(cursor.getString(cursor.getColumnIndexOrThrow
                        ("device_value")));
                break;
            }

            // Both wind types build the same class, but the type is fixed to WIND_SENSOR rather
            // than copied from deviceType. A GUST_SENSOR row therefore comes back typed
            // WIND_SENSOR, and writing it again stores the WIND_SENSOR ordinal.
            case WIND_SENSOR:
            case GUST_SENSOR: {
                smartDevice = new RoomDevice();
                smartDevice.setDeviceType(DeviceType.WIND_SENSOR);

                ((RoomDevice) smartDevice).setNickname(cursor.getString(cursor.getColumnIndexOrThrow
                        ("device_value")));
                ((RoomDevice) smartDevice).setRoomName(cursor.getString(cursor.getColumnIndexOrThrow
                        ("device_value_2")));
                break;
            }

            // From here on most cases set a constant type. That is the same value as deviceType,
            // because each of these cases matches only that one constant.
            case TEMPERATURE: {
                smartDevice = new NameDevice();
                smartDevice.setDeviceType(DeviceType.TEMPERATURE);

                ((NameDevice) smartDevice).setValue(cursor.getString(cursor.getColumnIndexOrThrow
                        ("device_value")));
                break;
            }

            case AIR_HUMIDITY_SENSOR : {
                smartDevice = new ZoneDevice();
                smartDevice.setDeviceType(DeviceType.AIR_HUMIDITY_SENSOR);

                ((ZoneDevice) smartDevice).setZoneCode(cursor.getString(cursor.getColumnIndexOrThrow(
                        "device_value")));
                ((ZoneDevice) smartDevice).setZoneName(cursor.getString(cursor.getColumnIndexOrThrow(
                        "device_value_2")));
                break;
            }

            case CO2_SENSOR :{
                smartDevice = new CodeDevice();
                smartDevice.setDeviceType(DeviceType.CO2_SENSOR);

                ((CodeDevice) smartDevice).setValue(cursor.getString(cursor.getColumnIndexOrThrow(
                        "device_value")));
                break;
            }

            case NOISE_SENSOR : {
                smartDevice = new UrlDevice();
                smartDevice.setDeviceType(DeviceType.NOISE_SENSOR);

                ((UrlDevice)smartDevice).setValue(cursor.getString(cursor.getColumnIndexOrThrow(
                        "device_value")));
                break;
            }

            // Uses five columns: an editable flag (1 means true), integer min and max in columns 2
            // and 3, then a unit and a code as strings in columns 4 and 5.
            case SYLADEX_DEVICE : {
                smartDevice = new NumericRange();
                smartDevice.setDeviceType(DeviceType.SYLADEX_DEVICE);

                ((NumericRange) smartDevice).setEditable(cursor.getInt(cursor.getColumnIndexOrThrow(
                       "device_value")) == 1);
                ((NumericRange) smartDevice).setMinValue(cursor.getInt(cursor.getColumnIndexOrThrow(
                        "device_value_2")));
                ((NumericRange) smartDevice).setMaxValue(cursor.getInt(cursor.getColumnIndexOrThrow(
                        "device_value_3")));
                ((NumericRange) smartDevice).setUnit(cursor.getString(cursor.getColumnIndexOrThrow(
                        "device_value_4")));
                ((NumericRange) smartDevice).setCode(cursor.getString(cursor.getColumnIndexOrThrow(
                        "device_value_5")));
                break;
            }

            case BULB_DEVICE : {
                smartDevice = new SensorDevice();
                smartDevice.setDeviceType(DeviceType.BULB_DEVICE);

                ((SensorDevice) smartDevice).setSensorName(cursor.getString(cursor.getColumnIndexOrThrow("device_value")));
                ((SensorDevice) smartDevice).setSensorUnit(cursor.getString(cursor.getColumnIndexOrThrow("device_value_2")));
                ((SensorDevice) smartDevice).setSensorReading(cursor.getString(cursor.getColumnIndexOrThrow("device_value_3")));
                break;
            }

            // Sirens carry no type-specific columns; only the shared columns filled after the
            // switch apply.
            case SIRENE: {
                smartDevice = new PlainDevice();
                smartDevice.setDeviceType(DeviceType.SIRENE);
                break;
            }

            // All five thermal values are read as strings, even where the names suggest numbers,
            // so no parsing or range check happens here.
            case THERMAL_CONTROL : {
                smartDevice = new ThermalControlDevice();
                smartDevice.setDeviceType(DeviceType.THERMAL_CONTROL);

                ((ThermalControlDevice) smartDevice).setHeatingCostSavings(cursor.getString(
                        cursor.getColumnIndexOrThrow("device_value")));
                ((ThermalControlDevice) smartDevice).setSavingMode(cursor.getString(cursor.getColumnIndexOrThrow(
                        "device_value_2")));
                ((ThermalControlDevice) smartDevice).setTemperature(cursor.getString(cursor.getColumnIndexOrThrow(
                        "device_value_3")));
                ((ThermalControlDevice) smartDevice).setBoostLevel(cursor.getString(cursor.getColumnIndexOrThrow(
                        "device_value_4")));
                ((ThermalControlDevice) smartDevice).setComfortLevel(cursor.getString(cursor.getColumnIndexOrThrow(
                        "device_value_5")));
                break;
            }

            // The three rain types share one class and one string column, and each keeps its own
            // type.
            case RAIN_SENSOR_24HOURS :
            case RAIN_SENSOR_CURRENT :
            case RAIN_SENSOR : {
                smartDevice = new KeyDevice();
                smartDevice.setDeviceType(deviceType);

                ((KeyDevice) smartDevice).setValue(cursor.getString(cursor.getColumnIndexOrThrow(
                        "device_value")));
                break;
            }

            case CARBON_MONOXIDE : {
                smartDevice = new CarbonMonoxideDevice();
                smartDevice.setDeviceType(DeviceType.CARBON_MONOXIDE);

                ((CarbonMonoxideDevice) smartDevice).setValue(cursor.getString(cursor.getColumnIndexOrThrow(
                        "device_value")));
                break;
            }

            case AIR_PRESSURE_SENSOR: {
                smartDevice = new TextDevice();
                smartDevice.setDeviceType(DeviceType.AIR_PRESSURE_SENSOR);

                ((TextDevice) smartDevice).setValue(cursor.getString(cursor.getColumnIndexOrThrow(
                        "device_value")));
                break;
            }

            // The column order is title, end time, start time, weekday, mode. End time sits before
            // start time, and the write side uses the same order.
            case SMAPPEE_DEVICE : {
                smartDevice = new ScheduleEntry();
                smartDevice.setDeviceType(DeviceType.SMAPPEE_DEVICE);

                ((ScheduleEntry) smartDevice).setScheduleTitle(cursor.getString(cursor.getColumnIndexOrThrow
                        ("device_value")));
                ((ScheduleEntry) smartDevice).setEndTime(cursor.getString(cursor.getColumnIndexOrThrow
                        ("device_value_2")));
                ((ScheduleEntry) smartDevice).setStartTime(cursor.getString(cursor.getColumnIndexOrThrow
                        ("device_value_3")));
                ((ScheduleEntry) smartDevice).setWeekday(cursor.getString(cursor.getColumnIndexOrThrow
                        ("device_value_4")));
                ((ScheduleEntry) smartDevice).setMode(cursor.getString(cursor.getColumnIndexOrThrow
                        ("device_value_5")));
                break;
            }
            case POWER_CONSUMPTION_SENSOR : {
                smartDevice = new PairDevice();
                smartDevice.setDeviceType(DeviceType.POWER_CONSUMPTION_SENSOR);

                ((PairDevice) smartDevice).setValue(cursor.getString(cursor.getColumnIndexOrThrow
                        ("device_value")));
                ((PairDevice) smartDevice).setSecondaryValue(cursor.getString(cursor.getColumnIndexOrThrow
                        ("device_value_2")));
                break;
            }
            // Reading starts at device_value_2; device_value is not used for this type on either
            // side. createdAt is read as a long from device_value_5.
            case CAMERA_SENSOR: {
                smartDevice = new ProfileDevice();
                smartDevice.setDeviceType(DeviceType.CAMERA_SENSOR);

                ((ProfileDevice) smartDevice).setProfileOwner(cursor.getString(cursor.getColumnIndexOrThrow(
                        "device_value_2")));
                ((ProfileDevice) smartDevice).setProfileName(cursor.getString(cursor.getColumnIndexOrThrow(
                        "device_value_3")));
                // Tags are stored as one comma-joined string, so a tag that itself holds a comma
                // splits into two tags on reading.
                String tagsString = cursor.getString(cursor.getColumnIndexOrThrow(
                        "device_value_4"));
                // A null column gives an empty ArrayList. Otherwise split yields, for example,
                // "a,b" to [a, b]. Arrays.asList returns a fixed-size list, so add or remove on
                // the stored tags throws UnsupportedOperationException.
                List<String> tags = tagsString != null ? Arrays.asList(tagsString.split(",")) : new ArrayList<>();
                ((ProfileDevice) smartDevice).setTags(tags);
                ((ProfileDevice) smartDevice).setCreatedAt(cursor.getLong(cursor.getColumnIndexOrThrow(
                        "device_value_5")));
                break;
            }

            // The richest mapping: kind and subtype are plain strings, and several columns are
            // checked for SQL NULL first. For those columns the setter is skipped, so a null in
            // the row does not turn into false or 0 on the object.
            case CAMERA: {
                smartDevice = new DeviceSummary();
                smartDevice.setDeviceType(DeviceType.CAMERA);
                ((DeviceSummary) smartDevice).setKind(cursor.getString(cursor.getColumnIndexOrThrow
                        ("device_value")));
                ((DeviceSummary) smartDevice).setSubtype(cursor.getString(
                        cursor.getColumnIndexOrThrow("device_value_2")));

                // The code is read back as the string the write side stores. A null value leaves
                // the code unset.
                if (!cursor.isNull(cursor.getColumnIndexOrThrow("blob_value"))) {
                    ((DeviceSummary) smartDevice).setCode(cursor.getString(
                            cursor.getColumnIndexOrThrow("blob_value")));
                }

                // hidden is set only when device_value_3 holds a value. A NULL leaves whatever
                // default DeviceSummary gives it, while 1 sets true and any other integer sets
                // false.
                if (!cursor.isNull(cursor.getColumnIndexOrThrow("device_value_3"))) {
                    ((DeviceSummary) smartDevice).setHidden(
                            cursor.getInt(cursor.getColumnIndexOrThrow("device_value_3")) == 1);
                }

                ((DeviceSummary) smartDevice).setLabel2(
                        cursor.getString(cursor.getColumnIndexOrThrow("device_value_4")));

                // The two flag columns follow the same null-skip rule. primary and secondary below
                // are always set instead, with NULL read as false.
                if (!cursor.isNull(cursor.getColumnIndexOrThrow("device_flag_1"))) {
                    ((DeviceSummary) smartDevice).setEnabled2(
                            cursor.getInt(cursor.getColumnIndexOrThrow("device_flag_1")) == 1);
                }

                if (!cursor.isNull(cursor.getColumnIndexOrThrow("device_flag_2"))) {
                    ((DeviceSummary) smartDevice).setLocked(
                            cursor.getInt(cursor.getColumnIndexOrThrow("device_flag_2")) == 1);
                }

                ((DeviceSummary) smartDevice).setPrimary(!cursor.isNull(
                        cursor.getColumnIndexOrThrow("device_value_5")) && cursor.getInt(
                                cursor.getColumnIndexOrThrow("device_value_5")) == 1);

                ((DeviceSummary) smartDevice).setSecondary(!cursor.isNull(cursor.getColumnIndexOrThrow("device_value_6"))
                        && cursor.getInt(cursor.getColumnIndexOrThrow("device_value_6")) == 1);

                // The camera's timestamp column may hold text, so it is read as a string and
                // parsed. A NULL leaves the timestamp untouched.
                if (!cursor.isNull(cursor.getColumnIndexOrThrow("updated_timestamp"))) {
                    try {
                        // For example, a stored "1500" gives 1500L; text with letters or spaces
                        // throws NumberFormatException, which is caught below.
                        smartDevice.setTimestamp(Long.parseLong(
                                cursor.getString(cursor.getColumnIndexOrThrow("updated_timestamp"))));
                    } catch (NumberFormatException e) {
                        // An unparsable value becomes 0 instead of failing the whole row, so one
                        // bad timestamp still lets the device load.
                        smartDevice.setTimestamp(0L);
                    }
                }
                break;
            }

            // Reading starts at device_value_2: the SSID and passphrase are strings, and the
            // expiry is a long from device_value_4.
            case DOOR_BIRD_TRIGGER: {
                smartDevice = new WifiDevice();
                smartDevice.setDeviceType(DeviceType.DOOR_BIRD_TRIGGER);

                ((WifiDevice) smartDevice).setSsid(cursor.getString(cursor.getColumnIndexOrThrow(
                        "device_value_2")));
                ((WifiDevice) smartDevice).setPassphrase(cursor.getString(cursor.getColumnIndexOrThrow(
                        "device_value_3")));
                ((WifiDevice) smartDevice).setExpiresAt(cursor.getLong(cursor.getColumnIndexOrThrow(
                        "device_value_4")));
                break;
            }

            // Two strings, model and brand, from the first two value columns.
            case TUNABLE_WHITE_BULB: {
                smartDevice = new ProductDevice();
                smartDevice.setDeviceType(DeviceType.TUNABLE_WHITE_BULB);

                ((ProductDevice) smartDevice).setModel(cursor.getString(
                        cursor.getColumnIndexOrThrow("device_value")));
                ((ProductDevice) smartDevice).setBrand(cursor.getString(
                        cursor.getColumnIndexOrThrow("device_value_2")));
                break;
            }
            // Four string fields in the first four value columns: name, id, email, phone.
            case TUNABLE_WHITE_COLOR_BULB: {
                smartDevice = new AccountDevice();
                smartDevice.setDeviceType(DeviceType.TUNABLE_WHITE_COLOR_BULB);

                ((AccountDevice) smartDevice).setAccountName(cursor.getString(
                        cursor.getColumnIndexOrThrow("device_value")));
                ((AccountDevice) smartDevice).setAccountId(cursor.getString(
                        cursor.getColumnIndexOrThrow("device_value_2")));
                ((AccountDevice) smartDevice).setAccountEmail(cursor.getString(
                        cursor.getColumnIndexOrThrow("device_value_3")));
                ((AccountDevice) smartDevice).setAccountPhone(cursor.getString(
                        cursor.getColumnIndexOrThrow("device_value_4")));
                break;
            }

            // Junkers devices.

            case JUNKERS_HOT_WATER_DEVICE: {

                // Treats any positive integer as on, so 2 reads as true here, unlike the == 1
                // checks elsewhere. A negative or zero value reads as off.
                smartDevice = new SwitchDevice();
                smartDevice.setDeviceType(DeviceType.JUNKERS_HOT_WATER_DEVICE);

                ((SwitchDevice) smartDevice).setSwitchedOn(cursor.getInt(cursor.getColumnIndexOrThrow("device_value")) > 0);

                break;
            }

            case JUNKERS_HOT_WATER_SENSOR: {

                smartDevice = new TokenDevice();
                smartDevice.setDeviceType(DeviceType.JUNKERS_HOT_WATER_SENSOR);

                ((TokenDevice) smartDevice).setValue(cursor.getString(cursor.getColumnIndexOrThrow("device_value")));

                break;
            }

            case JUNKERS_HOT_CIRCUIT_DEVICE: {

                smartDevice = new AddressDevice();
                smartDevice.setDeviceType(DeviceType.JUNKERS_HOT_CIRCUIT_DEVICE);

                ((AddressDevice) smartDevice).setAddress(cursor.getString(cursor.getColumnIndexOrThrow("device_value")));

                break;

            }

            // Built with nothing but the type; the shared columns are filled after the switch.
            case TAMPER_KEYPAD_DEVICE: {
                smartDevice = new SimpleDevice();
                smartDevice.setDeviceType(DeviceType.TAMPER_KEYPAD_DEVICE);

                // No extra values.

                break;
            }
            // Any type without its own case arrives here. Only rows whose vendor column equals
            // "BSH" get a BareDevice; every other unmatched row leaves smartDevice null.
            default: {
                // The literal is put first in equals, so a NULL vendor column yields false instead
                // of a NullPointerException.
                if("BSH".equals(cursor.getString(cursor.getColumnIndexOrThrow("device_vendor")))) {
                    smartDevice = new BareDevice();
                    // Reads the same device_type integer again; the result equals deviceType,
                    // which is already in scope.
                    smartDevice.setDeviceType(DeviceType.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("device_type"))));
                }
                break;
            }
        }

        // Column names and setter names differ here. The writers use the same pairs (name to
        // title, uuid to label, room_uuid to description, parent_uuid to summary, semantic_type to
        // location, delay_time to index), so any rename must change all three methods.
        if (smartDevice != null) {
            // _id is only ever read. Neither writer puts it, so inserts leave the key to the
            // database and updates need it in their where clause.
            smartDevice.setId(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
            smartDevice.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            smartDevice.setLabel(cursor.getString(cursor.getColumnIndexOrThrow("uuid")));
            smartDevice.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("room_uuid")));
            // sync_flag is read for every row, but of the two writers only
            // toContentValuesWithFilter puts it, and only when asked to.
            smartDevice.setPinned(cursor.getInt(cursor.getColumnIndexOrThrow("sync_flag")) == 1);
            smartDevice.setIndex(cursor.getInt(cursor.getColumnIndexOrThrow("delay_time")));
            // The boolean columns here count as true only when they hold exactly 1, which matches
            // how the writers store true.
            smartDevice.setActive(cursor.getInt(cursor.getColumnIndexOrThrow("device_status")) == 1);
            smartDevice.setVisible(cursor.getInt(cursor.getColumnIndexOrThrow("presence_simulated")) == 1);
            smartDevice.setLocation(cursor.getString(cursor.getColumnIndexOrThrow("semantic_type")));
            smartDevice.setEnabled(cursor.getInt(cursor.getColumnIndexOrThrow("alarm_flag")) == 1);
            smartDevice.setSummary(cursor.getString(cursor.getColumnIndexOrThrow("parent_uuid")));
        } else {
            // Logs the enum and returns null; no exception is thrown, so a row of an unsupported
            // type is dropped silently from the caller's view.
            logger.error("Could not map database entry to PersistentDevice: {}", deviceType);
        }

        return smartDevice;
    }

    /**
     * Builds the full column set for an insert or update. The entity must not be null, and its
     * runtime class must match what read() builds for its type, or the casts below throw
     * ClassCastException. No _id or sync_flag is written.
     */
    @Override
    public ContentValues toContentValues(SmartDevice entity) {
        ContentValues values = new ContentValues();

        // Shared columns come first and are written for every entity, whatever its type.
        values.put("name", entity.getTitle());
        values.put("uuid", entity.getLabel());
        values.put("room_uuid", entity.getDescription());
        values.put("delay_time", entity.getIndex());
        // device_status and alarm_flag are put as Boolean values, while presence_simulated just
        // below is converted to 1 or 0 by hand. read() compares all three against 1.
        values.put("device_status", entity.isActive());
        values.put("presence_simulated", entity.isVisible() ? 1 : 0);
        values.put("semantic_type", entity.getLocation());
        values.put("alarm_flag", entity.isEnabled());
        values.put("parent_uuid", entity.getSummary());

        // A null type writes no device_type. All the equality checks below are then false, so only
        // the shared columns and the vendor marker can be written.
        if (entity.getDeviceType() != null) {
            values.put("device_type", entity.getDeviceType().ordinal());
        }

        // The first matching branch wins, so the order decides the columns written when a type is
        // listed twice. Types with no branch here get only the shared columns.
        if (entity.getDeviceType() == DeviceType.THERMOSTAT) {
            values.put("device_value", ((AliasDevice) entity).getAlias());
            values.put("updated_timestamp", entity.getTimestamp());
        } else if (entity.getDeviceType() == DeviceType.SHUTTER_CONTROL) {
            values.put("device_value", ((CustomNameDevice) entity).getCustomName());
        } else if (entity.getDeviceType() == DeviceType.WATER_DETECTOR) {
            // Several types write device_value from getValue3(), while read() fills the same
            // column through setValue on the concrete class.
            values.put("device_value", entity.getValue3());
        } else if (entity.getDeviceType() == DeviceType.PLUG) {
            values.put("device_value", ((FormattedDevice) entity).isFlagged());
            values.put("device_value_2", ((FormattedDevice) entity).getPrefix());
            values.put("device_value_3", ((FormattedDevice) entity).getSuffix());
        } else if (entity.getDeviceType() == DeviceType.JUNKERS_HOT_WATER_DEVICE) {

            // A Boolean goes into device_value; read() then treats any value above 0 as on.
            values.put("device_value", ((SwitchDevice) entity).isSwitchedOn());

        } else if (entity.getDeviceType() == DeviceType.JUNKERS_HOT_WATER_SENSOR) {

            values.put("device_value", entity.getValue3());

        } else if (entity.getDeviceType() == DeviceType.JUNKERS_HOT_CIRCUIT_DEVICE) {

            values.put("device_value", ((AddressDevice) entity).getAddress());

        } else if (entity.getDeviceType() == DeviceType.DIMMER) {
            values.put("device_value", entity.getValue3());
        } else if (entity.getDeviceType() == DeviceType.LIGHT_SENSOR
                || entity.getDeviceType() == DeviceType.LUX_SENSOR) {
            values.put("device_value", entity.getValue3());
            // The counter goes to device_value_3, leaving device_value_2 untouched, as read()
            // expects.
            values.put("device_value_3", ((CounterDevice)entity).getCounter());
        } else if(entity.getDeviceType() == DeviceType.REMOTE) {
            // REMOTE entities are written from NetworkConfig. read() has no REMOTE case, so such
            // rows go to the default branch there.
            values.put("device_value", ((NetworkConfig)entity).getHostName());
            values.put("device_value_2", ((NetworkConfig)entity).getMacAddress());
        } else if (entity.getDeviceType() == DeviceType.CAMERA) {
            // Writes every camera column. Unlike the read side, nulls are passed through as they
            // are, so a null getter result stores SQL NULL.
            final DeviceSummary summary = (DeviceSummary) entity;
            values.put("device_value", summary.getKind());
            values.put("device_value_2", summary.getSubtype());
            // The code written here is whatever string the object holds. fromCursor reads the same
            // string back.
            values.put("blob_value", summary.getCode());
            // isHidden(), isLocked(), isPrimary() and isSecondary() go straight into put; a null
            // return would store SQL NULL, which read() handles by skipping the setter or by
            // reading false.
            values.put("device_value_3", summary.isHidden());
            values.put("device_value_4", summary.getLabel2());
            // A null enabled2 leaves device_flag_1 out of the values entirely, so an update keeps
            // the column's current content instead of clearing it.
            if (summary.isEnabled2() != null) {
                values.put("device_flag_1", summary.isEnabled2());
            }
            values.put("device_flag_2", summary.isLocked());
            values.put("device_value_5", summary.isPrimary());
            values.put("device_value_6", summary.isSecondary());
        } else if (entity.getDeviceType() == DeviceType.AIR_HUMIDITY_SENSOR) {
            // This branch also catches AIR_HUMIDITY_SENSOR before the shared single-value branch
            // further down, so such entities write zone code and zone name, matching read().
            values.put("device_value", ((ZoneDevice) entity).getZoneCode());
            values.put("device_value_2", ((ZoneDevice) entity).getZoneName());
        } else if (entity.getDeviceType() == DeviceType.WINDOW_CONTACT || entity.getDeviceType() == DeviceType.SMOKE_DETECTOR) {
            // Both types cast to FlagDevice and store one boolean, mirroring the shared case in
            // read().
            values.put("device_value", ((FlagDevice) entity).isFlagged());
        } else if (entity.getDeviceType() == DeviceType.MOTION_DETECTOR) {
            values.put("device_value", ((DimmerDevice) entity).isFlagged());
            values.put("device_value_2", ((DimmerDevice) entity).isDimmable());
        } else if (entity.getDeviceType() == DeviceType.BULB_DEVICE){
            values.put("device_value",((SensorDevice) entity).getSensorName());
            values.put("device_value_2",((SensorDevice) entity).getSensorUnit());
            values.put("device_value_3",((SensorDevice) entity).getSensorReading());
        } else if (entity.getDeviceType() == DeviceType.TUNABLE_WHITE_BULB){
            values.put("device_value", ((ProductDevice) entity).getModel());
            values.put("device_value_2", ((ProductDevice) entity).getBrand());
        } else if (entity.getDeviceType() == DeviceType.TUNABLE_WHITE_COLOR_BULB){
            values.put("device_value", ((AccountDevice) entity).getAccountName());
            values.put("device_value_2", ((AccountDevice) entity).getAccountId());
            values.put("device_value_3", ((AccountDevice) entity).getAccountEmail());
            values.put("device_value_4", ((AccountDevice) entity).getAccountPhone());
        } else if (entity.getDeviceType() == DeviceType.THERMAL_CONTROL){
            values.put("device_value", ((ThermalControlDevice) entity).getHeatingCostSavings());
            values.put("device_value_2", ((ThermalControlDevice) entity).getSavingMode());
            values.put("device_value_3", ((ThermalControlDevice) entity).getTemperature());
            values.put("device_value_4", ((ThermalControlDevice) entity).getBoostLevel());
            values.put("device_value_5", ((ThermalControlDevice) entity).getComfortLevel());
        } else if (entity.getDeviceType() == DeviceType.SYLADEX_DEVICE){
            // The editable flag is converted to 1 or 0 by hand; min and max go in as integers and
            // the unit and code as strings.
            values.put("device_value", ((NumericRange) entity).isEditable() ? 1 : 0);
            values.put("device_value_2", ((NumericRange) entity).getMinValue());
            values.put("device_value_3", ((NumericRange) entity).getMaxValue());
            values.put("device_value_4", ((NumericRange) entity).getUnit());
            values.put("device_value_5", ((NumericRange) entity).getCode());
        } else if (entity.getDeviceType() == DeviceType.POWER_CONSUMPTION_SENSOR){
            values.put("device_value", entity.getValue3());
            values.put("device_value_2", ((PairDevice) entity).getSecondaryValue());
        } else if (entity.getDeviceType() == DeviceType.AIR_PRESSURE_SENSOR
                || entity.getDeviceType() == DeviceType.CO2_SENSOR
                || entity.getDeviceType() == DeviceType.AIR_HUMIDITY_SENSOR
                || entity.getDeviceType() == DeviceType.NOISE_SENSOR
                || entity.getDeviceType() == DeviceType.TEMPERATURE
                || entity.getDeviceType() == DeviceType.RAIN_SENSOR
                || entity.getDeviceType() == DeviceType.RAIN_SENSOR_CURRENT
                || entity.getDeviceType() == DeviceType.RAIN_SENSOR_24HOURS
                || entity.getDeviceType() == DeviceType.CARBON_MONOXIDE
                || entity.getDeviceType() == DeviceType.LIGHT_SWITCH) {
            // This single-column branch covers the listed types not caught earlier. LIGHT_SWITCH
            // is written through getValue3() even though read() builds a GenericDevice2 for it.
            values.put("device_value", entity.getValue3());
        } else if (entity.getDeviceType() == DeviceType.WIND_SENSOR){
            values.put("device_value", ((RoomDevice) entity).getNickname());
            values.put("device_value_2",    ((RoomDevice) entity).getRoomName());
        }else if (entity.getDeviceType() == DeviceType.SMAPPEE_DEVICE){
            values.put("device_value", ((ScheduleEntry) entity).getScheduleTitle());
            values.put("device_value_2", ((ScheduleEntry) entity).getEndTime());
            values.put("device_value_3", ((ScheduleEntry) entity).getStartTime());
            values.put("device_value_4", ((ScheduleEntry) entity).getWeekday());
            values.put("device_value_5", ((ScheduleEntry) entity).getMode());
        } else if (entity.getDeviceType() == DeviceType.DOOR_BIRD_TRIGGER){
            // device_value is not written for this type, matching read(), which starts at
            // device_value_2.
            values.put("device_value_2", ((WifiDevice) entity).getSsid());
            values.put("device_value_3", ((WifiDevice) entity).getPassphrase());
            values.put("device_value_4", ((WifiDevice) entity).getExpiresAt());
        } else if (entity.getDeviceType() == DeviceType.CAMERA_SENSOR) {
            final List<String> tags = ((ProfileDevice) entity).getTags();
            // Joins the tags with commas, for example [a, b] to "a,b". A null list stores SQL
            // NULL, which read() turns back into an empty list.
            final String tagsString = tags != null ? TextUtils.join(",", tags) : null;

                values.put("device_value_2", ((ProfileDevice) entity).getProfileOwner());
                values.put("device_value_3", ((ProfileDevice) entity).getProfileName());
                values.put("device_value_4", tagsString);
                values.put("device_value_5", ((ProfileDevice) entity).getCreatedAt());
        }

        // Writes the vendor marker that read()'s default branch checks. Without it a BareDevice
        // row could not be read back.
        if (entity instanceof BareDevice) {
            values.put("device_vendor", "BSH");
        }

        // The returned values hold only the columns put above, so an update with them leaves every
        // other column unchanged.
        return values;
    }

    /**
     * Like toContentValues, but writes only the columns whose names appear in fields, so callers
     * can update part of a row. fields must not be null. Shared columns are checked one by one,
     * while all type-specific columns depend on "device_value" being listed.
     */
    @Override
    public ContentValues toContentValuesWithFilter(SmartDevice entity, List<String> fields) {
        // For example, a CAMERA entity with fields ["name", "device_value"] yields just name and
        // device_value (the kind); adding "device_value_2" also writes the subtype.
        ContentValues values = new ContentValues();

        if (fields.contains("name")) {
            values.put("name", entity.getTitle());
        }
        if (fields.contains("uuid")) {
            values.put("uuid", entity.getLabel());
        }
        if (fields.contains("parent_uuid")) {
            values.put("parent_uuid", entity.getSummary());
        }
        if (fields.contains("room_uuid")) {
            values.put("room_uuid", entity.getDescription());
        }
        // This is the only writer that puts sync_flag, and it does so as a Boolean.
        if (fields.contains("sync_flag")) {
            values.put("sync_flag", entity.isPinned());
        }
        if (fields.contains("device_status")) {
            values.put("device_status", entity.isActive());
        }
        if (fields.contains("presence_simulated")) {
            values.put("presence_simulated", entity.isVisible() ? 1 : 0);
        }
        if (fields.contains("delay_time")) {
            values.put("delay_time", entity.getIndex());
        }
        // Both a non-null type and the field name are required; a null type skips the column even
        // when it is requested.
        if (entity.getDeviceType() != null && fields.contains("device_type")) {
            values.put("device_type", entity.getDeviceType().ordinal());
        }
        if (fields.contains("semantic_type")) {
            values.put("semantic_type", entity.getLocation());
        }
        if (fields.contains("alarm_flag")) {
            values.put("alarm_flag", entity.isEnabled());
        }

        // Everything type-specific sits under this check. A list naming only "device_value_3"
        // writes nothing type-specific, because the outer gate fails first.
        if (fields.contains("device_value")) {
            if (entity.getDeviceType() == DeviceType.THERMOSTAT) {
                values.put("device_value", ((AliasDevice) entity).getAlias());
                values.put("updated_timestamp", entity.getTimestamp());
            } else if (entity.getDeviceType() == DeviceType.SHUTTER_CONTROL) {
                values.put("device_value", ((CustomNameDevice) entity).getCustomName());
            } else if (entity.getDeviceType() == DeviceType.WATER_DETECTOR) {
                values.put("device_value", entity.getValue3());
            } else if (entity.getDeviceType() == DeviceType.DIMMER) {
                values.put("device_value", entity.getValue3());
            } else if (entity.getDeviceType() == DeviceType.LIGHT_SENSOR) {
                values.put("device_value", entity.getValue3());
                // Inside the gate, some secondary columns need their own name in fields while
                // others, as in PLUG just below, are written whenever device_value is listed.
                if (fields.contains("device_value_3")) {
                    values.put("device_value_3", ((CounterDevice) entity).getCounter());
                }
            } else if (entity.getDeviceType() == DeviceType.PLUG) {
                // All three PLUG columns go in together once device_value is requested; columns 2
                // and 3 are not checked on their own.
                values.put("device_value", ((FormattedDevice) entity).isFlagged());
                values.put("device_value_2", ((FormattedDevice) entity).getPrefix());
                values.put("device_value_3", ((FormattedDevice) entity).getSuffix());
            } else if (entity.getDeviceType() == DeviceType.CAMERA) {
                // Each camera column beyond device_value must be listed by name. device_flag_1 is
                // handled after the chain, still inside the device_value gate.
                final DeviceSummary summary = (DeviceSummary) entity;
                values.put("device_value", summary.getKind());
                if (fields.contains("device_value_2")) {
                    values.put("device_value_2", summary.getSubtype());
                }
                if (fields.contains("device_value_3")) {
                    values.put("device_value_3", summary.isHidden());
                }
                // The code column is keyed by "blob_value" in fields, the same name as the column.
                if (fields.contains("blob_value")) {
                    values.put("blob_value", summary.getCode());
                }
                if (fields.contains("device_value_4")) {
                    values.put("device_value_4", summary.getLabel2());
                }
                if (fields.contains("device_flag_2")) {
                    values.put("device_flag_2", summary.isLocked());
                }
                if (fields.contains("device_value_5")) {
                    values.put("device_value_5", summary.isPrimary());
                }
                if (fields.contains("device_value_6")) {
                    values.put("device_value_6", summary.isSecondary());
                }
            } else if (entity.getDeviceType() == DeviceType.AIR_HUMIDITY_SENSOR) {
                // As in toContentValues, this branch comes before the shared single-value list, so
                // AIR_HUMIDITY_SENSOR writes its zone code and, if listed, its zone name.
                values.put("device_value", ((ZoneDevice) entity).getZoneCode());
                if (fields.contains("device_value_2")) {
                    values.put("device_value_2", ((ZoneDevice) entity).getZoneName());
                }
            } else if (entity.getDeviceType() == DeviceType.REMOTE) {
                values.put("device_value", ((NetworkConfig) entity).getHostName());
                if (fields.contains("device_value_2")) {
                    values.put("device_value_2", ((NetworkConfig) entity).getMacAddress());
                }
            } else if (entity.getDeviceType() == DeviceType.WINDOW_CONTACT || entity.getDeviceType() == DeviceType.SMOKE_DETECTOR) {
                values.put("device_value", ((FlagDevice) entity).isFlagged());
            } else if (entity.getDeviceType() == DeviceType.MOTION_DETECTOR) {
                // Both motion columns are written together, the same as in the full writer.
                values.put("device_value", ((DimmerDevice) entity).isFlagged());
                values.put("device_value_2", ((DimmerDevice) entity).isDimmable());
            } else if (entity.getDeviceType() == DeviceType.BULB_DEVICE){
                values.put("device_value",((SensorDevice) entity).getSensorName());
                if (fields.contains("device_value_2")) {
                    values.put("device_value_2", ((SensorDevice) entity).getSensorUnit());
                }
                if (fields.contains("device_value_3")) {
                    values.put("device_value_3", ((SensorDevice) entity).getSensorReading());
                }
            } else if (entity.getDeviceType() == DeviceType.TUNABLE_WHITE_BULB){
                values.put("device_value",((ProductDevice) entity).getModel());
                values.put("device_value_2",((ProductDevice) entity).getBrand());
            } else if (entity.getDeviceType() == DeviceType.TUNABLE_WHITE_COLOR_BULB){
                values.put("device_value", ((AccountDevice) entity).getAccountName());
                values.put("device_value_2", ((AccountDevice) entity).getAccountId());
                values.put("device_value_3", ((AccountDevice) entity).getAccountEmail());
                values.put("device_value_4", ((AccountDevice) entity).getAccountPhone());
            } else if (entity.getDeviceType() == DeviceType.THERMAL_CONTROL){
                values.put("device_value", ((ThermalControlDevice) entity).getHeatingCostSavings());
                if (fields.contains("device_value_2")) {
                    values.put("device_value_2", ((ThermalControlDevice) entity).getSavingMode());
                }
                if (fields.contains("device_value_3")) {
                    values.put("device_value_3", ((ThermalControlDevice) entity).getTemperature());
                }
                if (fields.contains("device_value_4")) {
                    values.put("device_value_4", ((ThermalControlDevice) entity).getBoostLevel());
                }
                if (fields.contains("device_value_5")) {
                    values.put("device_value_5", ((ThermalControlDevice) entity).getComfortLevel());
                }
            } else if (entity.getDeviceType() == DeviceType.SYLADEX_DEVICE){
                // The full range record is written as one unit once device_value is listed; the
                // four later columns are not filtered one by one.
                values.put("device_value", ((NumericRange) entity).isEditable() ? 1 : 0);
                values.put("device_value_2", ((NumericRange) entity).getMinValue());
                values.put("device_value_3", ((NumericRange) entity).getMaxValue());
                values.put("device_value_4", ((NumericRange) entity).getUnit());
                values.put("device_value_5", ((NumericRange) entity).getCode());
            } else if (entity.getDeviceType() == DeviceType.POWER_CONSUMPTION_SENSOR){
                values.put("device_value", entity.getValue3());
                values.put("device_value_2", ((PairDevice) entity).getSecondaryValue());
            }  else if (entity.getDeviceType() == DeviceType.NOISE_SENSOR
                    || entity.getDeviceType() == DeviceType.AIR_PRESSURE_SENSOR
                    || entity.getDeviceType() == DeviceType.AIR_HUMIDITY_SENSOR
                    || entity.getDeviceType() == DeviceType.CO2_SENSOR
                    || entity.getDeviceType() == DeviceType.RAIN_SENSOR
                    || entity.getDeviceType() == DeviceType.RAIN_SENSOR_CURRENT
                    || entity.getDeviceType() == DeviceType.RAIN_SENSOR_24HOURS
                    || entity.getDeviceType() == DeviceType.CARBON_MONOXIDE
                    || entity.getDeviceType() == DeviceType.TEMPERATURE
                    || entity.getDeviceType() == DeviceType.JUNKERS_HOT_WATER_SENSOR) {
                // This list differs from the one in toContentValues: it takes
                // JUNKERS_HOT_WATER_SENSOR and leaves out LIGHT_SWITCH.
                values.put("device_value", entity.getValue3());
            } else if (entity.getDeviceType() == DeviceType.WIND_SENSOR){
                values.put("device_value", ((RoomDevice) entity).getNickname());
                values.put("device_value_2",    ((RoomDevice) entity).getRoomName());
            }else if (entity.getDeviceType() == DeviceType.SMAPPEE_DEVICE){
                values.put("device_value", ((ScheduleEntry) entity).getScheduleTitle());
                values.put("device_value_2", ((ScheduleEntry) entity).getEndTime());
                values.put("device_value_3", ((ScheduleEntry) entity).getStartTime());
                values.put("device_value_4", ((ScheduleEntry) entity).getWeekday());
                values.put("device_value_5", ((ScheduleEntry) entity).getMode());
            } else if (entity.getDeviceType() == DeviceType.DOOR_BIRD_TRIGGER){
                values.put("device_value_2", ((WifiDevice) entity).getSsid());
                values.put("device_value_3", ((WifiDevice) entity).getPassphrase());
                values.put("device_value_4", ((WifiDevice) entity).getExpiresAt());
            } else if (entity.getDeviceType() == DeviceType.CAMERA_SENSOR) {
                final List<String> tags = ((ProfileDevice) entity).getTags();
                final String tagsString = tags != null ? TextUtils.join(",", tags) : null;

                    values.put("device_value_2", ((ProfileDevice) entity).getProfileOwner());
                    values.put("device_value_3", ((ProfileDevice) entity).getProfileName());
                    values.put("device_value_4", tagsString);
                    values.put("device_value_5", ((ProfileDevice) entity).getCreatedAt());
            } else if (entity.getDeviceType() == DeviceType.JUNKERS_HOT_WATER_DEVICE) {
                values.put("device_value", ((SwitchDevice) entity).isSwitchedOn());
            } else if (entity.getDeviceType() == DeviceType.JUNKERS_HOT_CIRCUIT_DEVICE) {

                values.put("device_value", ((AddressDevice) entity).getAddress());
            }

            // Unlike toContentValues, a null isEnabled2() is put here, so requesting device_flag_1
            // can store SQL NULL. The check still sits inside the device_value gate.
            if (fields.contains("device_flag_1") && entity.getDeviceType() == DeviceType.CAMERA) {
                values.put("device_flag_1", ((DeviceSummary) entity).isEnabled2());
            }
        }

        // The vendor marker is written only when both the class matches and "device_vendor" is
        // requested.
        if ((entity instanceof BareDevice) && fields.contains("device_vendor")) {
            values.put("device_vendor", "BSH");
        }

        return values;
    }

    /**
     * The table name that goes with the column names used by the three mapping methods.
     */
    @Override
    public String getTableName() {
        return "device";
    }
}
