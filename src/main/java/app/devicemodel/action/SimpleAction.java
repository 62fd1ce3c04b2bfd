/*
 * Simple-kind action definition that adds nothing to ActionDefinition; DeviceCatalog reads it from
 * simple_devices.
 */
package app.devicemodel.action;

public class SimpleAction extends ActionDefinition {
}
