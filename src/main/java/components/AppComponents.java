package components;

import android.content.Context;

import auth.AccessoryIdSource;
import auth.CameraAccessoryIdSource;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;

/**
 * Hands out objects built from the application's component, reached from any context.
 */
public final class AppComponents {

    private final BraderoApplication application;

    private AppComponents(BraderoApplication application) {
        this.application = application;
    }

    public static AppComponents from(Context context) {
        return new AppComponents((BraderoApplication) context.getApplicationContext());
    }

    /**
     * The stored camera accessory id, read from the device registry (as the live view's Injector
     * does).
     */
    public AccessoryIdSource getAccessoryIdSource() {
        return new CameraAccessoryIdSource(application.getAppComponent().getDeviceRegistry());
    }
}
