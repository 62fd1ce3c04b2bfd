/*
 * Callback that ActionNotifier invokes with each tracked action's data.
 */
package app.notify

interface ActionObserver {
    fun onAction(data: ActionData)
}
