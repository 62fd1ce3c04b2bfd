package app.alarm.header;

/**
 * Device row of the excluded-devices list.
 */
public class DeviceItemModel extends DeviceViewModel {
}
