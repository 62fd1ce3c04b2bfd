/*
 * Maps a PtzPosition to a FieldOfView by comparing heights, after first setting the shared MAX_180
 * position according to whether VersionChecker.matches accepts the firmware version.
 */
package com.garnelix.circle.client.data.models;

import com.garnelix.circle.client.data.models.configuration.PtzPosition;

import util.VersionChecker;

public class FieldOfViewTransformer {
    private static final String VERSION_FOR_NEW_180_FOV_DEFINITION = "5.2.109";
    public static final PtzPosition MAX_180_OUTDATED_V1 = new PtzPosition(40, 22, 1840, 1035);
    public static final PtzPosition MAX_180_DEFAULT = new PtzPosition(32, 18, 1856, 1044);

    public FieldOfView convert(PtzPosition ptzPosition, String firmwareVersion) {
        if (!VersionChecker.matches(VERSION_FOR_NEW_180_FOV_DEFINITION, firmwareVersion)) {
            FieldOfView.MAX_180.setPtzPosition(MAX_180_OUTDATED_V1);
        } else {
            FieldOfView.MAX_180.setPtzPosition(MAX_180_DEFAULT);
        }

        // Thresholds are checked from largest down. Example: height 1040 yields ULTRA with the
        // default 180 height of 1044, but MAX_180 with the outdated height of 1035.
        if (ptzPosition.height >= FieldOfView.MAX_180.getPtzPosition().height) {
            return FieldOfView.MAX_180;
        } else if (ptzPosition.height >= FieldOfView.ULTRA.getPtzPosition().height) {
            return FieldOfView.ULTRA;
        } else {
            return FieldOfView.WIDE;
        }
    }
}
