package de.meldalio.networking.beans;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the parent orders of one room, keyed by parent order ID; the map starts empty, so lookups
 * return null rather than failing.
 */
public class RoomOrder {

    private String                    roomId;
    private Map<String, ParentOrder > parentOrderMap = new HashMap<String,ParentOrder >( );

    /**
     * @param parentOrderId
     *     the ID of the parent Order to search
     * @return the parent order with this ID, or null if there is none
     */
    public ParentOrder getParentOrderById( final String parentOrderId ) {
        return parentOrderMap.get( parentOrderId );
    }

    public String getRoomId( ) {
        return roomId;
    }

    /**
     * Stores the given map itself, not a copy; a null argument makes later lookups throw.
     */
    public void setParentOrderMap( final Map< String, ParentOrder > parentOrderMap ) {
        this.parentOrderMap = parentOrderMap;
    }

    public void setRoomId( final String roomId ) {
        this.roomId = roomId;
    }

}
