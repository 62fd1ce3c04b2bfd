/*
 * Static setters that fill the five handler fields of a TaskResultReceiver. Each method assigns
 * one field and overwrites any earlier value. They compile because this class shares
 * TaskResultReceiver's package, which gives it access to those protected fields.
 */
package app.receiver;

import app.heating.ConfigStore;
import app.heating.HeatingProfileManager;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.commons.business.api.DashboardSync;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;

public final class TaskReceiverMembersInjector {
    public static void injectAlarmSystemManager(TaskResultReceiver instance, AlarmSystemManager alarmSystemManager) {
        instance.alarmSystemManager = alarmSystemManager;
    }

    public static void injectHeatingControlHandler(TaskResultReceiver instance, HeatingProfileManager heatingControlHandler) {
        instance.heatingControlHandler = heatingControlHandler;
    }

    /**
     * The DeviceApi becomes defaultTaskHandler, which TaskResultReceiver uses for unlisted task
     * types and as one recipient of box-unreachable failures.
     */
    public static void injectDefaultTaskHandler(TaskResultReceiver instance, DeviceApi defaultTaskHandler) {
        instance.defaultTaskHandler = defaultTaskHandler;
    }

    public static void injectBackendTaskHandler(TaskResultReceiver instance, DashboardSync backendTaskHandler) {
        instance.backendTaskHandler = backendTaskHandler;
    }

    public static void injectTaskHandler(TaskResultReceiver instance, ConfigStore taskHandler) {
        instance.taskHandler = taskHandler;
    }
}
