/*
 * Pairs a device with an optional parameter for building its action.
 */
package app.automation10

class DeviceWithParam<T : Device2>(val device: T, val param: String?)
