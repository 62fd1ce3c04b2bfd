/*
 * Callback through which a geofence list row reports the ScaleConfig bound to it when the row is
 * tapped.
 */
package de.meldalio.smarthomeb2c.automations.sensorDetail.geofence;

import app.chart.scale.ScaleConfig;

interface GeofenceItemClickListener {
    void onItemClicked(ScaleConfig item);
}
