package app.events;

/**
 * Posted on the bus when the device list screen closes, after the excluded devices were saved, so
 * that listeners reread the exclusions.
 */
public class ExcludedDevicesChangedEvent {
}
