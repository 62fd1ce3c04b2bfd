/*
 * Device variant with no members of its own, so it uses only SmartDevice state and defaults.
 */
package app.device.model;

public class BareDevice extends SmartDevice {



}
