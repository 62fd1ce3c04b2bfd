/*
 * Holds a room's name and id, plus a mutable checked flag that the list's checkboxes change in
 * place.
 */
package app.rooms

class Room
{
    val roomName: String
    val roomId: String
    var isChecked: Boolean

    constructor(roomName: String, roomId: String, isChecked: Boolean)
    {
        this.roomName = roomName
        this.roomId = roomId
        this.isChecked = isChecked
    }
}
