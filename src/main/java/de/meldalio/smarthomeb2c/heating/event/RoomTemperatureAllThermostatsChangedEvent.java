package de.meldalio.smarthomeb2c.heating.event;

import de.meldalio.smarthomeb2c.commons.event.common.BaseObjectStateFloatChangedEvent;

/**
 * Event, job triggered as soon as all thermostat temperature for a given room has changed
 */
public class RoomTemperatureAllThermostatsChangedEvent extends BaseObjectStateFloatChangedEvent {}
