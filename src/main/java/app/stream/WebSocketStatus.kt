/*
 * Two states for a web socket connection: on or off.
 */
package app.stream

enum class WebSocketStatus { ON, OFF }
