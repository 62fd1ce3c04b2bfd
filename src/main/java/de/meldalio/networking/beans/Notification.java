/*
 * Carries one notification message: its id, a date held as a long, room, device and bridge data,
 * text fields, and flags such as read and falseAlarm. setMessageData copies all nineteen fields
 * from another notification into this one. Identity rests on date, type and messageId alone, so
 * two notifications with the same three are equal even when their text or read flag differ.
 */
package de.meldalio.networking.beans;

public class Notification {

    private String messageId;
    private long date;
    private String roomId;
    private String roomName;
    private String deviceId;
    private String title;
    private String shortDescription;
    private String longDescription;
    private String state;
    private String deviceType;
    private String deviceName;
    private String type;
    private boolean allianz;
    private boolean falseAlarm;
    private String messageExtra;
    private boolean read;
    private String reason;
    private String bridgeUid;
    private String bridgeName;

    public String getBridgeName() {
        return bridgeName;
    }

    public String getBridgeUid() {
        return bridgeUid;
    }

    public long getDate() {
        return date;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public String getMessageExtra() {
        return messageExtra;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getReason() {
        return reason;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isAllianz() {
        return allianz;
    }

    public boolean isFalseAlarm() {
        return falseAlarm;
    }

    public boolean isRead() {
        return read;
    }

    public void setAllianz(boolean allianz) {
        this.allianz = allianz;
    }

    public void setBridgeName(String bridgeName) {
        this.bridgeName = bridgeName;
    }

    public void setBridgeUid(String bridgeUid) {
        this.bridgeUid = bridgeUid;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setFalseAlarm(boolean falseAlarm) {
        this.falseAlarm = falseAlarm;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    /**
     * Copies all nineteen fields, one setter each, from the given notification, which must be
     * non-null. Strings and primitives are copied as values or references, so nothing here depends
     * on the source afterward.
     */
    public void setMessageData(Notification notification) {
        this.setDeviceName(notification.getDeviceName());
        this.setRoomId(notification.getRoomId());
        this.setRoomName(notification.getRoomName());
        this.setMessageId(notification.getMessageId());
        this.setAllianz(notification.isAllianz());
        this.setDeviceId(notification.getDeviceId());
        this.setDate(notification.getDate());
        this.setDeviceType(notification.getDeviceType());
        this.setFalseAlarm(notification.isFalseAlarm());
        this.setLongDescription(notification.getLongDescription());
        this.setShortDescription(notification.getShortDescription());
        this.setState(notification.getState());
        this.setRead(notification.isRead());
        this.setMessageExtra(notification.getMessageExtra());
        this.setTitle(notification.getTitle());
        this.setType(notification.getType());
        this.setReason(notification.getReason());
        this.setBridgeUid(notification.getBridgeUid());
        this.setBridgeName(notification.getBridgeName());
    }

    public void setMessageExtra(String messageExtra) {
        this.messageExtra = messageExtra;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // getClass() is compared instead of instanceof, so a subclass instance is never equal to a
        // plain Notification.
        if (other == null || getClass() != other.getClass()) return false;

        Notification notification = (Notification) other;

        // The long date is checked first because it is the cheapest comparison; type and messageId
        // must be non-null on this instance, since equals is called on them directly.
        if (date != notification.date) return false;
        if (!type.equals(notification.type)) return false;
        return messageId.equals(notification.messageId);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit date into 32 bits the way Long.hashCode does: for date 0x1_0000_0002
        // the shift gives 0x1, the XOR gives 0x1_0000_0003, and the int cast keeps 3.
        int result = (int) (date ^ (date >>> 32));
        // Mixes in type and then messageId with the usual 31 multiplier, matching the three fields
        // equals uses.
        result = 31 * result + type.hashCode();
        result = 31 * result + messageId.hashCode();
        return result;
    }
}
