/* Part of the Scarlet 0.2 stand-in (see Scarlet.kt): one frame received over the socket. */
package com.tinder.scarlet

sealed class Message {
    class Text(val value: String) : Message()
    class Bytes(val value: ByteArray) : Message()
}
