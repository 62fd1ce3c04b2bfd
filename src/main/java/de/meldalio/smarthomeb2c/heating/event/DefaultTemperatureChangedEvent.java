package de.meldalio.smarthomeb2c.heating.event;

import de.meldalio.smarthomeb2c.commons.event.common.BaseObjectStateFloatChangedEvent;

/**
 * Event, job triggered, when the default room temperature has changed
 */
public class DefaultTemperatureChangedEvent extends BaseObjectStateFloatChangedEvent {}
