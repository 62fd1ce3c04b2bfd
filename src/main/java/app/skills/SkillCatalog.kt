/*
 * Keeps the skill catalog fetched through ConversationService in one shared list and turns sample
 * utterances into button quick replies. fetchSkillCatalog returns that list once it exists and
 * otherwise fetches, filling the list before emitting a copy of it. getSkillContent goes through
 * the same path, so its first call triggers the fetch. Quick replies come from the registered
 * provider, topped up from a new default provider and cut to the requested count.
 */
package app.skills

import app.resources.ids.AppContainer
import app.state2.VoiceError
import com.welvotra.sdks.smartvoicekitcommons.data.dto.QuickReplyActionDTO
import com.welvotra.sdks.smartvoicekitcommons.data.dto.QuickReplyActionType
import de.meldalio.mvk.core.source.remote.model.response.conversation.QuickReplyDTO
import de.meldalio.mvk.core.source.remote.model.response.skills.ContentDTO
import de.meldalio.mvk.core.source.remote.model.response.skills.SkillCatalogItemDTO
import de.meldalio.mvk.core.source.remote.model.response.skills.SkillsCatalogDTO
import io.reactivex.Single
import skills.quickreply.QuickReplyProvider
import voice.conversation.ConversationService

object SkillCatalog {

    /**
     * Stores skills info from skill catalog
     */
    private var catalogSkillInfo: ArrayList<SkillCatalogItemDTO>? = null

    /**
     * Each utterance fills both text fields of a button, and its publishText action drops every
     * "...", so "Play ..." publishes "Play ".
     */
    private fun toQuickReplies(sampleUtterances: List<String>): List<QuickReplyDTO> {
        val quickReplies: MutableList<QuickReplyDTO> = ArrayList(sampleUtterances.size)
        for (sampleUtterance in sampleUtterances) {
            val quickReply = QuickReplyDTO(
                "button",
                sampleUtterance,
                sampleUtterance,
                null,
                QuickReplyActionDTO(
                    QuickReplyActionType.publishText,
                    sampleUtterance.replace("...", "")
                )
            )
            quickReplies.add(quickReply)
        }
        return quickReplies
    }

    private fun fetchCatalogSkillsInfo(): Single<List<SkillCatalogItemDTO>> {
        // On error, the listener gets an ApiError naming the catalog endpoint, the error still
        // reaches the subscriber and the cache keeps its old value; on success the map emits a
        // copy of the cache, not the list itself.
        return ConversationService.getSkillsCatalog(null)
            .doOnSuccess { skillsCatalog: SkillsCatalogDTO ->
                catalogSkillInfo?.clear()
                // Clearing first and creating only when null means the same list object is
                // refilled rather than appended to.
                if (catalogSkillInfo == null) {
                    catalogSkillInfo = ArrayList()
                }
                val skillCatalog = skillsCatalog.skillCatalog
                // A null catalog leaves an empty cache, so later calls emit an empty list without
                // fetching again.
                if (skillCatalog != null) {
                    catalogSkillInfo?.addAll(skillCatalog)
                }
            }
            .doOnError { error: Throwable? ->
                AppContainer.voiceEventListener().onError(
                    VoiceError.ApiError(
                        AppContainer.environment().baseUrl() + "/cvi/skill-catalog/api/v1/skill",
                        "failed to fetch skill catalog"
                    )
                )
            }
            .map<List<SkillCatalogItemDTO>> { skillsCatalog: SkillsCatalogDTO ->
                (catalogSkillInfo ?: ArrayList()).toList()
            }
    }

    /**
     * Fetch and return skills descriptions from skill catalog
     */
    fun fetchSkillCatalog(): Single<List<SkillCatalogItemDTO>> {
        // Once cached, the shared list itself is emitted, unlike the copy from the fetch path.
        val skillInfo = catalogSkillInfo
        return if (skillInfo != null) {
            Single.just(skillInfo)
        } else {
            fetchCatalogSkillsInfo()
        }
    }

    /** Returns quick replies from the registered provider, topped up from the default provider when it returns too few */
    fun getQuickReplies(utteranceCount: Int): Single<List<QuickReplyDTO>> {
        return Single.just(
            AppContainer
                .quickReplyProvider().pickQuickReplies(utteranceCount)
        )
            .map { sampleUtterances: List<String> ->
                val utterances: MutableList<String> = ArrayList()
                utterances.addAll(sampleUtterances)
                // Topping up happens only when the registered provider is not a
                // QuickReplyProvider: asked for 4 and given 1, it requests 3 more from the default
                // provider.
                if (sampleUtterances.size < utteranceCount
                    && AppContainer
                        .quickReplyProvider() !is QuickReplyProvider
                ) {
                    utterances.addAll(
                        QuickReplyProvider().pickQuickReplies(utteranceCount - sampleUtterances.size)
                    )
                }
                // The result is trimmed to at most utteranceCount entries; a shorter list is kept
                // whole.
                utterances.subList(
                    0, if (utterances.size < utteranceCount) utterances.size else utteranceCount
                )
            }
            .map { sampleUtterances: List<String> ->
                toQuickReplies(sampleUtterances)
            }
    }

    /** Returns the content of the catalog skill whose id matches [skillId], ignoring case */
    fun getSkillContent(skillId: String): Single<ContentDTO> {
        // No match fails the Single with NoSuchElementException, and a match with null content
        // fails it with a NullPointerException.
        return fetchSkillCatalog().toObservable()
            .flatMapIterable { t: List<SkillCatalogItemDTO> -> t }
            .filter { skillCatalogItemDTO: SkillCatalogItemDTO -> skillCatalogItemDTO.skillId.equals(skillId, true) }
            .map { skillCatalogItemDTO: SkillCatalogItemDTO -> skillCatalogItemDTO.content!! }
            .firstOrError()
    }
}
