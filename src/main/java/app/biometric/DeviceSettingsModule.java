/*
 * Empty final class that declares no fields, methods or constructors.
 */
package app.biometric;

public final class DeviceSettingsModule {
}
