package de.meldalio.smarthomeb2c.commons.event.device;

/**
 * A thing was renamed or moved to another room at the gateway.
 */
public class ThingUpdatedEvent {
    private final String thingUid;
    private final String roomId;
    private final String name;

    public ThingUpdatedEvent(String thingUid, String roomId, String name) {
        this.thingUid = thingUid;
        this.roomId = roomId;
        this.name = name;
    }

    public String getThingUid() {
        return thingUid;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getName() {
        return name;
    }
}
