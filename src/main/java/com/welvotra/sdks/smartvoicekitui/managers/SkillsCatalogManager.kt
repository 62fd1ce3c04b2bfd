/*
 * Caches the skills catalog items and answers lookups from that cache. getOrFetchCatalogSkillsInfo
 * returns the cached list when there is one. Otherwise fetchCatalogSkillsInfo asks the lazily
 * obtained SkillsCatalogService for the catalog in the configured vocalisation language, refills
 * the cache and emits a copy. getSkillContent runs that list through the nested helpers to pick an
 * item by id and read its content. The constructor is private, so instances come from the
 * companion SingletonHolder.
 */
package com.welvotra.sdks.smartvoicekitui.managers

import android.content.Context
import com.welvotra.sdks.smartvoicekitcommons.SdkConfig
import com.welvotra.sdks.smartvoicekitcommons.data.model.skills.Content
import com.welvotra.sdks.smartvoicekitcommons.data.model.skills.SkillCatalogItem
import com.welvotra.sdks.smartvoicekitcommons.data.model.skills.SkillsCatalog
import com.welvotra.sdks.smartvoicekitcommons.utils.SingletonHolder
import com.welvotra.sdks.smartvoicekitui.businesslogic.skillscatalog.SkillsCatalogService
import com.welvotra.sdks.smartvoicekitui.providers.ServicesProvider
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class SkillsCatalogManager private constructor(private val context: Context) {
  /**
   * Null until the first fetch succeeds. After that it is refilled in place rather than replaced.
   */
  private var catalogSkillInfo: ArrayList<SkillCatalogItem>? = null

  private val skillsCatalogService: SkillsCatalogService by lazy {
    ServicesProvider.factory.getServices(context).skillsCatalogService
  }

  fun getOrFetchCatalogSkillsInfo(): Single<List<SkillCatalogItem>> {
    // An empty cached list still counts as cached, so it is returned without fetching again.
    return catalogSkillInfo?.let {
      Single.v(it)
    }
      ?:
      fetchCatalogSkillsInfo(SdkConfig.Companion.getInstance().vocalisationLanguage())
  }

  fun getSkillContent(skillId: String): Single<Content?> {
    return getOrFetchCatalogSkillsInfo()
      .I().x(SkillListFlattener).t(SkillIdPredicate(skillId))
              .B(SkillContentMapper).u()
  }

  //region statics
  object SkillListFlattener : Function<List<SkillCatalogItem>, Iterable<SkillCatalogItem>> {
    override fun apply(t: List<SkillCatalogItem>): Iterable<SkillCatalogItem> {
      return t
    }
  }

  object SkillContentMapper : Function<SkillCatalogItem, Content?> {
    override fun apply(skillOnCatalog: SkillCatalogItem): Content? {
      return skillOnCatalog.content
    }
  }

  class SkillIdPredicate(private val skillId: String) : Predicate<SkillCatalogItem> {
    override fun test(skillsCatalog: SkillCatalogItem): Boolean {
      // The match ignores case, so an id of "Weather" matches an item whose skillId is "weather".
      return skillsCatalog.skillId.equals(skillId, ignoreCase = true)
    }
  }
  //endregion

  //region private
  private fun fetchCatalogSkillsInfo(language: String?): Single<List<SkillCatalogItem>> {
    return skillsCatalogService.getSkillsCatalog(language)
      .m(Consumer { skillsCatalog: SkillsCatalog ->
              catalogSkillInfo?.clear()
              // After the first fetch the list already exists and was just cleared, so the same
              // list object is reused.
              if (catalogSkillInfo == null) {
                catalogSkillInfo = ArrayList()
              }
              // A catalog whose skillCatalog is null leaves the cache empty but non-null.
              catalogSkillInfo?.addAll(skillsCatalog.skillCatalog ?: emptyList())
            }).w(Function<SkillsCatalog, List<SkillCatalogItem>> {
        (catalogSkillInfo ?: ArrayList()).toList()
      })
  }
  //endregion

  //region static
  companion object : SingletonHolder<SkillsCatalogManager, Context>(::SkillsCatalogManager)
  //endregion
}
