package de.meldalio.mvk.core.source.remote.model.response.skills

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Nullable items is treated as empty, so downgrading never throws on a missing list.
 */
@Keep
data class ExamplePhrasesV2CategoryDTO(
    @SerializedName("category")
    val category: String? = null,

    @SerializedName("items")
    val items: List<ExamplePhrasesV2CategoryItemDTO>? = emptyList()
) {
    /**
     * Converts the items to the V1 format: texts of DEFAULT items with direction RIGHT
     * (compared ignoring case), without blank and duplicate entries.
     *
     * @return List of suggestions without categories
     */
    fun downgradeItemsToV1(): List<String> {
        // Items with null type or direction are dropped; a null text becomes blank and is
        // filtered. Example: texts "Hi", "Hi", " " give ["Hi"], first occurrence order kept.
        return items.orEmpty()
            .filter { item ->
                item.type?.equals("DEFAULT", ignoreCase = true) == true &&
                    item.direction?.equals("RIGHT", ignoreCase = true) == true
            }
            .map { it.text.orEmpty() }
            .filter { it.isNotBlank() }
            .distinct()
    }
}
