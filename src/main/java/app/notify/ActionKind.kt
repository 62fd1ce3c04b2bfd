/*
 * Kinds of tracked activity that ActionNotifier reports to observers.
 */
package app.notify

enum class ActionKind {
    EVENT_TRACKED,
    USER_ATTRIBUTE_TRACKED,
}
