/*
 * Part of the Scarlet 0.2 stand-in (see ../../Scarlet.kt). The stand-in sends and receives
 * String and ByteArray frames as they are, so this adapter factory only names the choice.
 */
package com.tinder.scarlet.messageadapter.protobuf

class ProtobufMessageAdapter {
    class Factory
}
