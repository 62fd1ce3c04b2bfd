/* Part of the Scarlet 0.2 stand-in (see ../Scarlet.kt): marks the methods of a Scarlet service. */
package com.tinder.scarlet.ws

/** The method sends its one argument (String or ByteArray) over the socket. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Send

/** The method returns a Flowable of String, ByteArray, WebSocketEvent or StateTransition. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Receive
