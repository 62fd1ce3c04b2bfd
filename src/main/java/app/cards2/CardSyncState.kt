/*
 * Groups a dirty flag, an outside-readable listener, and mutable key sets for additions, updates
 * and removals.
 */
package app.cards2

import app.inbox.CardInboxListener

class CardSyncState {
    var isDirty: Boolean = false
    var listener: CardInboxListener? = null
        private set
    val addedKeys: MutableSet<String> = mutableSetOf()
    val updatedKeys: MutableSet<String> = mutableSetOf()
    val removedKeys: MutableSet<String> = mutableSetOf()
}
