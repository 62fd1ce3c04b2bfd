/*
 * Device variant holding a room name and a nickname, each set and read independently; getValue3
 * keeps the SmartDevice default of null.
 */
package app.device.model;

public class RoomDevice extends SmartDevice {

    private String roomName;
    private String nickname;

    public String getRoomName() {
        return roomName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
