/*
 * Assembles a user-agent string in call order from segments in one StringBuilder, each ended by a
 * slash. Every with… method appends its value plus '/', and build() drops the final character, the
 * trailing slash, before fixing the text into an immutable UserAgent. For example, withPlatform()
 * then withModel() holds "Android/", the model and "/", and build() returns "Android/" followed by
 * the model.
 */
package de.meldalio.networking.http;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

public final class UserAgent {

    private static final String ANDROID = "Android";

    private static final String LOG_TAG = "UserAgent";

    private final String userAgent;

    /**
     * The builder's text is read once here, so later edits to the builder do not change this
     * instance.
     */
    private UserAgent(StringBuilder userAgentBuilder) {
        userAgent = userAgentBuilder.toString();
    }

    @Override
    public String toString() {
        return userAgent;
    }

    public static class Builder {

        private final StringBuilder stringBuilder;

        public Builder() {
            stringBuilder = new StringBuilder();
        }

        /**
         * Precondition for build(): at least one segment must have been appended, because on an
         * empty builder deleteCharAt(-1) throws StringIndexOutOfBoundsException. This edits the
         * builder's own buffer, not a copy.
         */
        private Builder end() {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            return fluentInterface();
        }

        public UserAgent build() {
            return new UserAgent(end().stringBuilder);
        }

        public Builder with(String key) {
            stringBuilder
                    .append(key)
                    .append('/');
            return fluentInterface();
        }

        public Builder withAppName(String appName) {
            with(appName);
            return fluentInterface();
        }

        /**
         * With a null context, or when the package lookup throws NameNotFoundException, no segment
         * is appended and the chain continues; the failure is only logged.
         */
        public Builder withAppVersion(Context context) {
                if (context != null) {
                    try {
                        with(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
                    } catch (PackageManager.NameNotFoundException exception) {
                        Log.e(getLogTag(), "Error while compiling app version", exception);
                    }
                }
            return fluentInterface();
        }

        public Builder withManufacturer() {
            return with(Build.MANUFACTURER);
        }

        /**
         * Manufacturer and model go into one segment joined by a space. Calling withManufacturer()
         * and then withModel() would give two slash-separated segments instead.
         */
        public Builder withManufacturerAndModel() {
            stringBuilder.append(Build.MANUFACTURER)
                    .append(' ')
                    .append(Build.MODEL)
                    .append('/');
            return fluentInterface();
        }

        public Builder withModel() {
            return with(Build.MODEL);
        }

        public Builder withOSVersion() {
            with(Build.VERSION.RELEASE);
            return fluentInterface();
        }

        public Builder withPlatform() {
            with(ANDROID);
            return fluentInterface();
        }

        private Builder fluentInterface() {
            return this;
        }
    }

    static String getLogTag() {
        return LOG_TAG;
    }
}
