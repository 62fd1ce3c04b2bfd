package app.savedstate

import android.view.View
import de.meldalio.smarthomeb2c.R

/**
 * List of utility methods to allow [View] classes to access necessary owners.
 *
 */

/**
 * Set the [SavedStateOwner] associated with this [View]
 */
@JvmName("set")
fun View.setViewTreeSavedStateOwner(owner: SavedStateOwner?) {
    // Passing null stores null under the tag key, which removes the owner from this view.
    setTag(R.id.view_tree_saved_state_owner, owner)
}
