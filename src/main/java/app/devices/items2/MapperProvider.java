/*
 * Supplies the set of DeviceMapper2 instances available for mapping device models.
 */
package app.devices.items2;

import java.util.Set;

public interface MapperProvider {
    Set<DeviceMapper2> getMappers();
}
