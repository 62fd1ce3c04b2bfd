/*
 * Static factory that passes the context, shared utilities, networking facade and device view
 * binder straight to SwitchItemProvider's package-private constructor.
 */
package app.devices.items2;

import android.content.Context;

import app.devices.binding.DeviceViewBinder;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class SwitchItemProviderFactory {

    public static SwitchItemProvider provideSwitchItemProvider(
            Context context,
            Utils utils,
            NetworkingFacade networking,
            DeviceViewBinder bindingFactory) {
        return new SwitchItemProvider(context, utils, networking, bindingFactory);
    }

}
