/*
 * Device variant with no members of its own; it keeps every SmartDevice default.
 */
package app.device.model;

public class GenericDevice2 extends SmartDevice {


}
