/*
 * Tag filter for finding actions. withTag returns a copy with one more required tag, or the query
 * itself when the tag is null.
 */
package app.command

data class CommandQuery(
    override val tags: List<String>,
    override val excludeTags: List<String> = emptyList()
) : TagFilter() {
    fun withTag(newTag: String?): CommandQuery =
        if (newTag != null) copy(tags = tags + newTag) else this
}
