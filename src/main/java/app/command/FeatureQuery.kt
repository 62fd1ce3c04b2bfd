package app.command

/**
 * A feature filter that matches items whose tags (and optionally state values)
 * match the given criteria.
 */
public data class FeatureQuery(
  override val tags: List<String>,
  override val excludeTags: List<String> = emptyList(),
  val state: ((String) -> Boolean)? = null,
  val name: String? = null
) : TagFilter() {

  val label: String? get() = name

  /** The name under which item feature definitions key their resource names. */
  val key: String? get() = name

  /**
   * Tag rules from the parent are checked first; a null state check accepts any state value.
   */
  override fun matches(item: Item): Boolean {
    if (!super.matches(item)) return false
    if (state != null && !state.invoke(item.state)) return false
    return true
  }
}
