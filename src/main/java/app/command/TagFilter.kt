/*
 * Matches items whose tags include every required tag and none of excludeTags; empty required tags
 * pass any item.
 */
package app.command

import app.automation10.isDisjoint

abstract class TagFilter : ItemFilter {

    abstract val tags: List<String>

    abstract val excludeTags: List<String>

    override fun matches(item: Item): Boolean {
        return item.tags.containsAll(tags) &&
                item.tags.isDisjoint(excludeTags)
    }
}
