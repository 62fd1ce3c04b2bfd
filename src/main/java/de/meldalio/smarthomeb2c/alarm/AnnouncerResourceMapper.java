/*
 * Maps an announcer type from AlarmSystemManager to the drawable and label resource ids shown for
 * it. The two switches are parallel and must stay in step.
 */
package de.meldalio.smarthomeb2c.alarm;

import app.resources.DrawableIds;
import app.resources.ResourceIds;

public class AnnouncerResourceMapper {

    /**
     * The alarm and warning variants of camera, light and sound share one icon. ALARM_SIRENE and
     * any constant not listed fall through to the siren icon. A null type throws
     * NullPointerException from the switch.
     */
    public Integer getIconResource(
            AlarmSystemManager.AnnounciatorType notificationType ) {
        switch( notificationType ) {
            case ALARM_CAMERA:
            case WARNING_CAMERA: {
                return DrawableIds.ic_camera;
            }
            case ALARM_LIGHT:
            case WARNING_LIGHT: {
                return DrawableIds.ic_light;
            }
            case ALARM_SIRENE: {
                return DrawableIds.ic_siren;
            }
            case ALARM_SOUND:
            case WARNING_SOUND: {
                return DrawableIds.ic_sound;
            }
            default: {
                return DrawableIds.ic_siren;
            }
        }
    }

    /**
     * Uses the same grouping as getIconResource, so a new constant needs a case in both methods;
     * otherwise it quietly gets the siren label.
     */
    public Integer getLabelResource(
            AlarmSystemManager.AnnounciatorType notificationType ) {

        switch( notificationType ) {
            case ALARM_CAMERA:
            case WARNING_CAMERA: {
                return ResourceIds.label_camera;
            }
            case ALARM_LIGHT:
            case WARNING_LIGHT: {
                return ResourceIds.label_light;
            }
            case ALARM_SIRENE: {
                return ResourceIds.label_siren;
            }
            case ALARM_SOUND:
            case WARNING_SOUND: {
                return ResourceIds.label_sound;
            }
            default: {
                return ResourceIds.label_siren;
            }
        }
    }
}
