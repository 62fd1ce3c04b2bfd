package app.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle

/**
 * Instances are created only through create, one per owner.
 */
class SavedStateController private constructor(private val owner: SavedStateOwner) {

    private val registry: SavedStateRegistry = SavedStateRegistry()

    /**
     * @return Returns the [SavedStateRegistry] that can be used to save the UI
     * state of this [SavedStateOwner] object.
     */
    val savedStateRegistry
        get() = registry

    private var attached = false

    /**
     * Call this method during construction of owner and before it's [Lifecycle] leaves [Lifecycle.State.INITIALIZED].
     */
    fun performAttach() {
        val lifecycle = owner.lifecycle
        // Attaching is only allowed while the owner is still INITIALIZED. Any later state throws
        // IllegalStateException.
        check(lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }
        lifecycle.a(RestoreObserver(owner))
        registry.attach(lifecycle)
        attached = true
    }

    /**
     * Call this method prior reaching [Lifecycle.State.STARTED], but after reaching [Lifecycle.State.INITIALIZED].
     */
    fun performRestore(savedState: Bundle?) {
        // Attaches on demand, so the owner must still be INITIALIZED if performAttach was not
        // called earlier.
        if (!attached) {
            performAttach()
        }
        val lifecycle = owner.lifecycle
        // State must be restored before the owner reaches STARTED. Restoring at or after that
        // state throws IllegalStateException.
        check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            "performRestore cannot be called when owner is ${lifecycle.currentState}"
        }
        registry.restore(savedState)
    }

    /**
     * Call this method when your owner saves instance state.
     *
     * @param outBundle the bundle to save to.
     */
    fun performSave(outBundle: Bundle){
        registry.save(outBundle)
    }

    companion object Factory {
        @JvmStatic
        fun create(owner: SavedStateOwner): SavedStateController {
            return SavedStateController(owner)
        }
    }

}
