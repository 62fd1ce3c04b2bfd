/*
 * Supplies random example phrases from the skill catalog as quick replies. pickQuickReplies starts
 * loadCatalog whenever the cached utterances list is empty, and collectExamplePhrases appends each
 * skill's phrases to that shared list. Selection shuffles the list in place and returns its
 * leading items.
 */
package skills.quickreply

import app.skills.SkillCatalog
import de.meldalio.mvk.core.source.remote.model.response.skills.SkillCatalogItemDTO
import io.reactivex.Single

class QuickReplyProvider : QuickReplySource {

    private val utterances = ArrayList<String>()

    private fun collectExamplePhrases(catalogSkillInfoList: List<SkillCatalogItemDTO>) {
        catalogSkillInfoList.forEach { info ->
            val examplePhrases = when {
                info.content?.examplePhrases.isNullOrEmpty().not() -> {
                    info.content?.v2?.examplePhrases
                        ?: emptyList()
                }
                info.content?.v2?.examplePhrases?.isNullOrEmpty()?.not() == true -> {
                    info.content?.v2?.examplePhrases
                        ?: emptyList()
                }
                info.content?.v2?.examplePhrasesV2 != null -> {
                    // For the categorized format, each category's items are converted with
                    // downgradeItemsToV1 and the resulting lists are concatenated into one.
                    info.content?.v2?.examplePhrasesV2?.categories?.map { it.downgradeItemsToV1() }?.flatten()
                        ?: emptyList()
                }
                else -> {
                    emptyList()
                }
            }
            utterances.addAll(
                examplePhrases + (info.content?.examplePhrases ?: emptyList())
            )
        }
    }

    private fun loadCatalog(): Single<Unit> {
        return SkillCatalog.fetchSkillCatalog()
            .onErrorResumeNext {
                Single.just(emptyList())
            }
            .map { this.collectExamplePhrases(it) }
    }

    override fun pickQuickReplies(utteranceCount: Int): List<String> {
        if (utterances.isEmpty()) {
            loadCatalog()
                .subscribe()
        }

        utterances.shuffle()
        // The count is clamped to the list size so subList never runs past the end; for example, 3
        // cached phrases and utteranceCount 5 give a limit of 3.
        val limit = if (utterances.size < utteranceCount) {
            utterances.size
        } else {
            utteranceCount
        }
        return utterances.subList(0, limit)
    }
}
