package app.history

/*
 * Other names of the history edit events and view states, used by the screens that observe the
 * history; each is the same class as the one it stands for.
 */

typealias EntryAddedEvent = HistoryInsertEvent

typealias EntryCollapsedEvent = HistoryUpdateEvent

typealias EntryRemovedEvent = HistoryDeleteEvent

typealias HistoryLoadedState = HistoryLoadedSuccessState

typealias HistoryErrorState = HistoryLoadedErrorState
