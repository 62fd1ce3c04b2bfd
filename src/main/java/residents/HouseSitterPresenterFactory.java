/*
 * Builds a HouseSitterPresenter from its five dependencies. The constructor is package-private, so
 * code outside the residents package creates presenters through create.
 */
package residents;

import com.squareup.otto.Bus;

import de.meldalio.smarthomeb2c.arrival.HomePresence;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import housesitter.HouseSitterManager;

public final class HouseSitterPresenterFactory {
    public static HouseSitterPresenter create(Bus bus, HouseSitterManager residentRepository, DeviceApi homeStateApi, HomePresence homePresence, Utils utils) {
        return new HouseSitterPresenter(bus, residentRepository, homeStateApi, homePresence, utils);
    }
}
