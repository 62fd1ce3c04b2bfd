/*
 * Declares an empty final class with no fields or methods.
 */
package devicepicker;

public final class DevicePickerConstants {
}
