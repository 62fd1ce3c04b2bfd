/*
 * Supplies up to five randomly ordered quick-reply buttons built from skill catalog example
 * phrases, when quick replies or demo mode are enabled. The first fetch loads the catalog through
 * SkillsCatalogManager and flattens each skill's phrases into a cached list. Later fetches reuse
 * that cache and only reshuffle it. A failed or empty catalog leaves the cache empty, so the next
 * fetch queries the catalog again.
 */
package com.welvotra.sdks.smartvoicekitui.providers

import android.content.Context
import com.welvotra.sdks.smartvoicekitcommons.SdkConfig
import com.welvotra.sdks.smartvoicekitcommons.data.dto.QuickReplyActionType
import com.welvotra.sdks.smartvoicekitcommons.data.model.QuickReply
import com.welvotra.sdks.smartvoicekitcommons.data.model.QuickReplyAction
import com.welvotra.sdks.smartvoicekitcommons.data.model.skills.SkillCatalogItem
import com.welvotra.sdks.smartvoicekitcommons.utils.SingletonHolder
import com.welvotra.sdks.smartvoicekitui.managers.SkillsCatalogManager
import io.reactivex.Single
import io.reactivex.SingleSource
import mx.Mapper

internal class QuickRepliesDemoProvider private constructor(private val context: Context) {

    companion object: SingletonHolder<QuickRepliesDemoProvider, Context>(::QuickRepliesDemoProvider)

    /**
     * Shared phrase cache: only gatherExamplePhrases appends to it, and each buildQuickReplies
     * call reorders it in place.
     */
    private val quickRepliesStrings: ArrayList<String> = arrayListOf()
    fun fetchQuickReplies(): Single<List<QuickReply>> {

        /**
         * With both features off, no catalog request is made and the result is an empty list.
         */
        return if (SdkConfig.AnalyticsTracker.getFeatures().isQuickRepliesEnabled() || SdkConfig.AnalyticsTracker.getFeatures().isDemoEnabled()) {
            if (quickRepliesStrings.isEmpty()) {
                // The catalog Single emits Unit once the cache is filled, so its value is ignored
                // and the replies are built from quickRepliesStrings.
                loadSkillCatalog().map { buildQuickReplies() }
            } else {
                Single.just(buildQuickReplies())
            }
        } else {
            Single.just(emptyList())
        }
    }

    private val skillsCatalogManager: SkillsCatalogManager by lazy { com.welvotra.sdks.smartvoicekitui.managers.SkillsCatalogManager.getInstance(context) }

    /**
     * Catalog errors become an empty list, so a failed fetch does not fail the reply stream; it
     * just adds no phrases.
     */
    private fun loadSkillCatalog() =
        skillsCatalogManager.getOrFetchCatalogSkillsInfo()
            .onErrorResumeNext(object: Mapper<Throwable, SingleSource<out List<SkillCatalogItem>>> {
                override fun apply(it: Throwable): SingleSource<out List<SkillCatalogItem>> {
                    return Single.just(emptyList())
                }
            })
            .map { list -> gatherExamplePhrases(list) }

    // Without any V1 or V2 example phrases, the V2 categories are downgraded to V1 phrases
    private fun gatherExamplePhrases(list: List<SkillCatalogItem>) {
        // When a skill has top-level examplePhrases, its v2 examplePhrases come first and those
        // follow. Otherwise its v2 phrases alone are used. A skill with no phrases of any kind
        // adds nothing.
        for (skillItem in list) {
            quickRepliesStrings.addAll(
                when {
                    skillItem
                        .content
                        ?.examplePhrases
                        .isNullOrEmpty() -> {
                        when {
                            skillItem
                                .content
                                ?.v2
                                ?.examplePhrases
                                .isNullOrEmpty() -> {
                                    skillItem
                                        .content
                                        ?.v2
                                        ?.examplePhrasesV2
                                        ?.categories
                                        ?.map { it.downgradeItemsToV1() }
                                        ?.flatten()
                                        ?: emptyList()
                            }
                            else -> {
                                skillItem.content?.v2?.examplePhrases ?: emptyList()
                            }
                        }
                    }
                    else -> (skillItem.content?.v2?.examplePhrases ?: emptyList()) + (skillItem.content?.examplePhrases ?: emptyList())
                }
            )
        }
    }

    private fun buildQuickReplies(): List<QuickReply> {
        // With 12 cached phrases this yields 5 after shuffling, and with 3 it yields all 3 in
        // random order. With none it returns an empty list.
        val takeUntil = if (quickRepliesStrings.size < 5) quickRepliesStrings.size else 5
        quickRepliesStrings.shuffle()
        // The phrase fills the second and third QuickReply arguments unchanged, but the published
        // text drops every "...", so "Play some music..." sends "Play some music".
        return quickRepliesStrings.subList(0, takeUntil).map {
            QuickReply(
                "button",
                it,
                it,
                null,
                QuickReplyAction(
                    QuickReplyActionType.publishText,
                    data = it.replace("...", "")
                )
            )
        }
    }
}
