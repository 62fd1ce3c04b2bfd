/*
 * Lists the selectable fields of view, each pairing a PtzPosition with a description resource id.
 * Enum constants are single shared instances, so setPtzPosition changes the position every caller
 * sees.
 */
package com.garnelix.circle.client.data.models;

import com.garnelix.circle.client.data.models.configuration.PtzPosition;

import resources.FieldOfViewResources;

public enum FieldOfView {
    WIDE(new PtzPosition(224, 126, 1472, 828), FieldOfViewResources.WIDE_DESCRIPTION),
    ULTRA(new PtzPosition(128, 72, 1664, 936), FieldOfViewResources.ULTRA_DESCRIPTION),
    /**
     * Starts at the default 180 position; FieldOfViewTransformer.convert overwrites it according
     * to the firmware version.
     */
    MAX_180(FieldOfViewTransformer.MAX_180_DEFAULT, FieldOfViewResources.MAX_180_DESCRIPTION);

    PtzPosition ptzPosition;
    int descriptionResId;

    FieldOfView(PtzPosition ptzPosition, int descriptionResId) {
        this.ptzPosition = ptzPosition;
        this.descriptionResId = descriptionResId;
    }

    public int getDescriptionResId() {
        return descriptionResId;
    }

    public PtzPosition getPtzPosition() {
        return ptzPosition;
    }

    public void setPtzPosition(PtzPosition ptzPosition) {
        this.ptzPosition = ptzPosition;
    }
}
