package app.keybinding

import io.reactivex.Completable

/**
 * Clears one trigger of a key button by assigning it an empty command list.
 */
class RemoveKeyBindingUseCase(private val assignCommandToKey: AssignCommandToKeyUseCase) {

    fun execute(buttonUid: String, triggerType: String): Completable =
        assignCommandToKey.execute(buttonUid, triggerType, emptyList())
}
