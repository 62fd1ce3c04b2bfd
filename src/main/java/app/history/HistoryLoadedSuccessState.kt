package app.history

import de.meldalio.mvk.core.source.local.model.conversation.BaseConversationEntry
import java.util.ArrayList

/**
 * This state, signals that new history data was loaded
 * @param entries list that represents the loaded history data
 */

data class HistoryLoadedSuccessState(val entries: ArrayList<BaseConversationEntry>) : HistoryViewState()
