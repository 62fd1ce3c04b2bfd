package util;

import android.os.Build;

import logging.AppLogger;

/**
 * Helpers of the WebRTC audio handling: assertions, thread and device descriptions for the log.
 */
public final class RtcUtils {

    private RtcUtils() {
    }

    /**
     * Throws an AssertionError when the condition does not hold.
     */
    public static void assertIsTrue(boolean condition) {
        if (!condition) {
            throw new AssertionError("Expected condition to be true");
        }
    }

    /**
     * The calling thread's name and id, for log lines.
     */
    public static String getThreadInfo() {
        return "@[name=" + Thread.currentThread().getName() + ", id=" + Thread.currentThread().getId() + "]";
    }

    /**
     * Logs the Android version and the device's make and model under the given tag.
     */
    public static void logDeviceInfo(String tag) {
        AppLogger.tag(tag).debug("Android SDK: " + Build.VERSION.SDK_INT + ", "
                + "Release: " + Build.VERSION.RELEASE + ", "
                + "Brand: " + Build.BRAND + ", "
                + "Device: " + Build.DEVICE + ", "
                + "Id: " + Build.ID + ", "
                + "Hardware: " + Build.HARDWARE + ", "
                + "Manufacturer: " + Build.MANUFACTURER + ", "
                + "Model: " + Build.MODEL + ", "
                + "Product: " + Build.PRODUCT);
    }
}
