/*
 * Callback for zone changes; both methods receive the inner and outer lists, whichever of them
 * changed.
 */
package app.alarm5;

import app.home.model.Scene;

import java.io.Serializable;
import java.util.List;

public interface AlarmStateListener extends Serializable {

    void onInnerZonesChanged(List<Scene> innerZones, List<Scene> outerZones);

    void onOuterZonesChanged(List<Scene> innerZones, List<Scene> outerZones);
}
