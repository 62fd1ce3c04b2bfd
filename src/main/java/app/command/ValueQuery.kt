package app.command

/**
 * A tag filter with a converter that turns a raw string into T; the converter also gets null when
 * no member matches, so it decides the value of a missing feature.
 */
data class ValueQuery<out T>(
    override val tags: List<String>,
    override val excludeTags: List<String> = emptyList(),
    val converter: (String?) -> T,
) : TagFilter() {

    /**
     * Returns a copy with one more required tag; the receiver stays unchanged.
     */
    fun withTag(newTag: String) = copy(tags = tags + newTag)
}
