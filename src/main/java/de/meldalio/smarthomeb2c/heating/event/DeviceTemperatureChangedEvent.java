package de.meldalio.smarthomeb2c.heating.event;

import de.meldalio.smarthomeb2c.commons.event.common.BaseObjectStateFloatChangedEvent;

/**
 * Event, job triggered as soon as a device temperature has changed
 */
public class DeviceTemperatureChangedEvent extends BaseObjectStateFloatChangedEvent {}
