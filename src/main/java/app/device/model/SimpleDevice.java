/*
 * Device variant with no members of its own, relying on SmartDevice defaults.
 */
package app.device.model;

public class SimpleDevice extends SmartDevice {


}
