package events

/*
 * The history screens name these events by what happened first; each is the same class as the
 * Event-prefixed event, so a post under one name reaches observers of the other.
 */

typealias ContextMenuOpenedEvent = EventContextMenuOpened

typealias ConversationAdapterBindEvent = EventConversationAdapterBind

typealias EntryFeedbackProvidedEvent = EventEntryFeedbackProvided

typealias HistoryEntriesDeleteErrorEvent = EventHistoryEntriesDeleteError

typealias HistoryEntriesDeleteSuccessEvent = EventHistoryEntriesDeleteSuccess
