/*
 * Wraps the catalog list read from the "skillCatalog" key; the list stays null when that key is
 * absent.
 */
package de.meldalio.mvk.core.source.remote.model.response.skills

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
data class SkillsCatalogDTO(
    @SerializedName("skillCatalog")
    val skillCatalog: ArrayList<SkillCatalogItemDTO>? = null,
)
