/*
 * Holds a binary switch state, where declaration order gives OFF ordinal 0 and ON ordinal 1.
 */
package app.automation10

enum class OnOffState { OFF, ON }
