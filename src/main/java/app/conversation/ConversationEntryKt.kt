/*
 * Extension members that prepare a stored conversation entry for display, working mostly by
 * changing the entry in place. parseMessageRows turns the response text into typed message rows.
 * splitMessages reads those rows and fans them out into a sequence of entries, plus a divider
 * entry that carries the quick replies, and gives each one a delivery status. updateVisibilityType
 * sets visibilityType, which isVisible, isCollapsed and localizeGlobalCommand read afterwards, so
 * the update must run first. enrichWithSkillContent fills missing card fields from the skill
 * catalog.
 */
package app.conversation

import android.content.Context
import app.config.AppConfig
import app.config.StringResources
import app.skills.SkillCatalog
import com.google.gson.Gson
import de.meldalio.mvk.core.source.local.model.conversation.BaseConversationEntry
import de.meldalio.mvk.core.source.local.model.conversation.ConversationEntry
import de.meldalio.mvk.core.source.local.model.conversation.ConversationResponseRow
import de.meldalio.mvk.core.source.local.model.conversation.ConversationResponseRowPosition
import de.meldalio.mvk.core.source.local.model.conversation.ConversationResponseRowType
import de.meldalio.mvk.core.source.local.model.conversation.ConversationType
import de.meldalio.mvk.core.source.local.model.enums.ActionCardType
import de.meldalio.mvk.core.source.local.model.enums.DeliveryStatus
import de.meldalio.mvk.core.source.local.model.enums.EntryResponseVisibilityType
import de.meldalio.mvk.core.source.local.model.enums.SmartcardLayout
import de.meldalio.mvk.core.source.local.model.enums.collapseEntryStatuses
import de.meldalio.mvk.core.source.local.model.enums.doNotShowEntryStatuses
import io.reactivex.Single
import speech.markup.SsmlMessageParser
import java.util.Date
import java.util.Locale

/**
 * Only GONE hides an entry, so COLLAPSE and GLOBAL_COMMAND entries still count as visible.
 */
val ConversationEntry.isVisible: Boolean
    get() = visibilityType != EntryResponseVisibilityType.GONE

/**
 * A card version equal to 3 counts as content whatever its type; a null version falls back to "",
 * which never matches 3, so the type checks decide.
 */
val ConversationEntry.hasContent: Boolean
    get() = when (response?.card?.version ?: "") {
        3 -> true
        else -> when (response?.card?.type) {
            // Link cards never count as content.
            ActionCardType.LINK -> false
            // Image cards need both a layout and an icon URL to be non-null; blank values still
            // pass.
            ActionCardType.IMAGE_CARD -> response?.card?.data?.layout != null
                && response?.card?.data?.iconUrl != null
            // For generic cards the layout decides which fields count, and any one non-blank field
            // or non-empty list is enough.
            ActionCardType.GENERIC_CARD,
            ActionCardType.GENERIC_DEFAULT -> when (response?.card?.data?.layout) {
                SmartcardLayout.GENERIC -> response?.card?.data?.titleText?.isNotBlank() == true
                    || response?.card?.data?.subTitle?.isNotBlank() == true
                    || response?.card?.data?.imageUrl?.isNotBlank() == true
                    || response?.card?.data?.prominentText?.isNotBlank() == true
                    || response?.card?.data?.text?.isNotBlank() == true
                    || response?.card?.data?.subText?.isNotBlank() == true
                    || response?.card?.data?.mediaUrl?.isNotBlank() == true
                    || response?.card?.data?.listSections?.isEmpty() == false
                SmartcardLayout.GENERIC_FULL_TEXT -> response?.card?.data?.fullText?.isNotBlank() == true
                    || response?.card?.data?.text?.isNotBlank() == true
                SmartcardLayout.GENERIC_LIST -> response?.card?.data?.titleText?.isNotBlank() == true
                    || response?.card?.data?.items?.isEmpty() == false
                SmartcardLayout.PARTNER -> response?.card?.data?.text?.isNotBlank() == true
                    || response?.card?.data?.iconUrl?.isNotBlank() == true
                SmartcardLayout.MEDIA_PLAYER -> response?.card?.data?.titleText?.isNotBlank() == true
                    || response?.card?.data?.text?.isNotBlank() == true
                else -> response?.card?.id != null || response?.cardList?.isEmpty() == false
            }
            else -> response?.card?.id != null || response?.cardList?.isEmpty() == false
        }
    }

/**
 * True only when at least one reply exists; a null response, quickReplies or replies list gives
 * false.
 */
val ConversationEntry.hasQuickReplies: Boolean
    get() = response?.quickReplies?.replies?.isEmpty() == false

val ConversationEntry.isCollapsed: Boolean
    get() = visibilityType == EntryResponseVisibilityType.COLLAPSE

fun ConversationEntry.updateVisibilityType() {
    response?.let { response ->
        response.text?.let { responseText ->
            if (responseText.isBlank()) {
                // Blanking resultText when the response text is blank lets the HISTORY check below
                // see a length of 0.
                response.resultText?.text = ""
            }
        }
    }
    val errorCode = response?.errorCode
    val doNotShowEntryCodes = doNotShowEntryStatuses.map { it.name }
    val collapseEntryCodes = collapseEntryStatuses.map { it.name }
    // Error codes are compared by enum name, and GONE is tested before COLLAPSE, so a code in both
    // lists hides the entry.
    visibilityType = when {
        errorCode in doNotShowEntryCodes -> EntryResponseVisibilityType.GONE
        errorCode in collapseEntryCodes -> EntryResponseVisibilityType.COLLAPSE
        else -> when (entryType) {
            // A history entry becomes GLOBAL_COMMAND when its result text is empty but the request
            // text is not blank, and the intent was resolved; a null resultText gives null, not 0,
            // so it stays NORMAL.
            ConversationType.HISTORY -> if (response?.resultText?.text?.length == 0 && request != null && !request?.text.isNullOrBlank() && response?.status != "COULDNT_RESOLVE_INTENT")
                EntryResponseVisibilityType.GLOBAL_COMMAND else EntryResponseVisibilityType.NORMAL
            // Live conversation entries instead require a blank response text and no resultText at
            // all.
            ConversationType.CONVERSATION -> if (response?.text?.isBlank() == true && response?.resultText == null && request != null && !request?.text.isNullOrBlank() && response?.status != "COULDNT_RESOLVE_INTENT")
                EntryResponseVisibilityType.GLOBAL_COMMAND else EntryResponseVisibilityType.NORMAL
        }
    }
}

/**
 * Same classification as updateVisibilityType but without the error-code lists, so an entry that
 * was GONE or COLLAPSE becomes NORMAL or GLOBAL_COMMAND again.
 */
fun ConversationEntry.resetVisibilityType() {
    response?.let { response ->
        response.text?.let { responseText ->
            if (responseText.isBlank()) {
                response.resultText?.text = ""
            }
        }
    }
    response?.errorCode
    visibilityType = when (entryType) {
        ConversationType.HISTORY -> if (response?.resultText?.text?.length == 0 && request != null && !request?.text.isNullOrBlank() && response?.status != "COULDNT_RESOLVE_INTENT")
            EntryResponseVisibilityType.GLOBAL_COMMAND else EntryResponseVisibilityType.NORMAL
        ConversationType.CONVERSATION -> if (response?.text?.isBlank() == true && response?.resultText == null && request != null && !request?.text.isNullOrBlank() && response?.status != "COULDNT_RESOLVE_INTENT")
            EntryResponseVisibilityType.GLOBAL_COMMAND else EntryResponseVisibilityType.NORMAL
    }
}

fun ConversationEntry.splitMessages(): List<ConversationEntry> {
    val entries = mutableListOf<ConversationEntry>()

    // Only responses with two or more rows are split; zero or one row keeps the entry whole.
    if (response?.messages?.size ?: 0 > 1) {
        for (i in 0 until response?.messages?.size!!) {
            // The Gson round trip gives each copy its own message list, so trimming one copy
            // leaves the others untouched.
            val jsonCopy = Gson().toJson(this@splitMessages, ConversationEntry::class.java)
            val entry = Gson().fromJson(jsonCopy, ConversationEntry::class.java)
            // Copy i keeps rows 0..i, so three rows give copies holding one, two and three rows,
            // and each copy speaks only its newest row.
            entry.response?.let { it.messages = ArrayList(entry.response!!.messages.subList(0, i + 1)) }
            entry.textToVocalise = entry.response?.messages?.get(i)?.message ?: " "
            entries.add(entry)
        }
    } else {
        // This branch returns the receiver itself, so the status and quick-reply changes below
        // change the caller's entry.
        this@splitMessages.textToVocalise = this@splitMessages.response?.text
        entries.add(this@splitMessages)
    }

    var divider: ConversationEntry? = null
    // All entries come from the same source, so the first one stands for all of them here.
    if (entries.first().hasQuickReplies) {
        val jsonCopy1 = Gson().toJson(this@splitMessages, ConversationEntry::class.java)
        val entry1 = Gson().fromJson(jsonCopy1, ConversationEntry::class.java)
        val jsonCopy = Gson().toJson(entry1, ConversationEntry::class.java)
        divider = Gson().fromJson(jsonCopy, ConversationEntry::class.java).apply {
            // The divider gets a new id from the current time in milliseconds, no request and no
            // rows, so it carries only the quick replies.
            id = "${Date().time}"
            timestamp = Date().time
            deliveryStatus = DeliveryStatus.TEMPORARY
            request = null
            response?.messages = arrayListOf()
            textToVocalise = " "
        }

        // Replies are cleared only after the divider was copied; in the single-row case the
        // receiver is in entries, and clearing first would leave the divider without replies.
        entries.forEach { entry ->
            entry.response?.quickReplies = null
        }
    }

    if (divider != null) {
        entries.add(divider)
    }

    // Index of the last entry without quick replies: for three split entries plus a divider this
    // is 2, giving RECEIVING, RECEIVING, RECEIVED, TEMPORARY.
    val firstEntryIndexToDisplay = entries.indexOfLast { !it.hasQuickReplies }

    entries.forEachIndexed { index, entry ->
        entry.deliveryStatus = when {
            entry.hasQuickReplies -> DeliveryStatus.TEMPORARY
            index == firstEntryIndexToDisplay -> DeliveryStatus.RECEIVED
            else -> DeliveryStatus.RECEIVING
        }
    }

    return entries
}

fun ConversationEntry.parseMessageRows(): ConversationEntry {
    response?.let { response ->
        val splitText = response.text
            ?.let { SsmlMessageParser.splitMessages(it) }
            ?: arrayListOf()

        // Indices of blank rows, for example rows "a", " ", "b", "" give 1 and 3, which are then
        // removed as 3 and then 1.
        val matches = arrayListOf<Int>()
        splitText.forEachIndexed { index, row ->
            if (row.isBlank()) matches.add(index)
        }
        // Remove from the end so the remaining indices stay valid
        matches.reversed().forEach { splitText.removeAt(it) }

        // New rows are appended to whatever messages already holds, each as a single text row.
        splitText.forEach {
            response.messages.add(
                ConversationResponseRow(
                    message = it,
                    extra = null,
                    type = ConversationResponseRowType.TEXT,
                    position = ConversationResponseRowPosition.SINGLE
                )
            )
        }

        val size = response.messages.size
        response.messages.forEachIndexed { index, it ->
            val tagged = it.message
            // A row whose text holds an image source becomes an IMAGE row, with the source as its
            // message and the image layout in extra.
            if (tagged != null && SsmlMessageParser.hasImgSrc(tagged)) {
                val src = SsmlMessageParser.extractImgSrc(tagged)
                val layout = SsmlMessageParser.extractImgLayout(tagged)
                response.messages[index].type = ConversationResponseRowType.IMAGE
                response.messages[index].message = src!!
                response.messages[index].extra = layout
            }

            val message = it.message
            if (message != null && SsmlMessageParser.hasImgSrc(message)) {
                val src = SsmlMessageParser.extractImgSrc(message)
                val layout = SsmlMessageParser.extractImgLayout(message)
                response.messages[index].type = ConversationResponseRowType.IMAGE
                response.messages[index].message = src!!
                response.messages[index].extra = layout
            }

            // With one row the existing position is kept; with more, three rows become FIRST,
            // MIDDLE and LAST.
            it.position =
                when {
                    size == 1 -> it.position
                    index == 0 -> ConversationResponseRowPosition.FIRST
                    index == size - 1 -> ConversationResponseRowPosition.LAST
                    else -> ConversationResponseRowPosition.MIDDLE
                }
        }
    }

    return this
}

/**
 * Builds a fresh Date from timestamp in milliseconds on each read.
 */
val BaseConversationEntry.date: Date get() = Date().apply { time = timestamp }

fun enrichWithSkillContent(entry: ConversationEntry): Single<ConversationEntry> {
    // Entries without a card are emitted unchanged and no lookup is made.
    if (entry.response?.card == null) return Single.just(entry)

    // A missing request or skillId falls back to an empty string for the lookup.
    val skillId = entry.request?.skillId ?: ""
    return SkillCatalog.getSkillContent(skillId).map {
        // Only blank fields are filled: the icon prefers v2's on-white icon and then v2's plain
        // icon, and the title prefers v2's display name and then the top-level display name.
        if (entry.response?.card?.data?.iconUrl.isNullOrBlank()) {
            entry.response?.card?.data?.iconUrl = it.v2?.iconOnWhiteUrl ?: it.v2?.iconUrl
        }

        if (entry.response?.card?.data?.titleText.isNullOrBlank()) {
            entry.response?.card?.data?.titleText = it.v2?.displayName ?: it.displayName
        }
        // The same entry instance is emitted, changed in place.
        entry
    }.onErrorResumeNext { it: Throwable ->
        Single.just(entry)
    }
}

fun ConversationEntry.localizeGlobalCommand(context: Context) {
    // Acts only on entries that updateVisibilityType marked GLOBAL_COMMAND, and only when the
    // global-commands feature is on; the text is then replaced by the localized global-command
    // string in the configured language.
    if (visibilityType ==  EntryResponseVisibilityType.GLOBAL_COMMAND && AppConfig.featureSettings().isGlobalCommandsEnabled()) {
        response?.apply {
            text = context.localizedResources(Locale(AppConfig.localeSettings().languageCode())).getString(StringResources.globalCommandText)
        }
        isGlobalCommand = true
    }
}
