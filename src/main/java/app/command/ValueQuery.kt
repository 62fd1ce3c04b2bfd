package app.command

/**
 * A tag filter with a converter that turns a raw string into T, or null when the value cannot be
 * converted.
 */
data class ValueQuery<out T>(
    override val tags: List<String>,
    override val excludeTags: List<String> = emptyList(),
    val converter: (String) -> T?,
) : TagFilter() {

    /**
     * Returns a copy with one more required tag; the receiver stays unchanged.
     */
    fun withTag(newTag: String) = copy(tags = tags + newTag)
}
