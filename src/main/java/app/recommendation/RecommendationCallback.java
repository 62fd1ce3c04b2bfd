/*
 * Single-method callback that hands over a list of DeviceType values together with a set of
 * strings.
 */
package app.recommendation;

import de.meldalio.networking.enums.DeviceType;

import java.util.List;
import java.util.Set;

public interface RecommendationCallback {

        void deliver(final List<DeviceType> channels,
                     final Set<String> superUuids);

}
