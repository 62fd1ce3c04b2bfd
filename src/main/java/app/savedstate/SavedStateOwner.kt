package app.savedstate

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

/**
 * Classes that implement this interface have a [SavedStateRegistry].
 *
 * @see SavedStateController
 */
interface SavedStateOwner: LifecycleOwner {
    /**
     * The [SavedStateRegistry] owned by this SavedStateOwner.
     */
    val savedStateRegistry: SavedStateRegistry
}
