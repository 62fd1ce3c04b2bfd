/*
 * Static provider that builds a MotionDetectorMapper from the given Android context and shared
 * utilities.
 */
package app.devices.items2;

import android.content.Context;

import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class DefaultItemFactory {

    public static MotionDetectorMapper provideDefaultItemMapper(
            Context context,
            Utils utils
    ) {
        return new MotionDetectorMapper(context, utils);
    }

}
