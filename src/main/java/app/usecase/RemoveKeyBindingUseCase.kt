package app.usecase

import io.reactivex.Completable

/**
 * Clears the binding of one trigger of a remote-control button by assigning it no commands.
 */
class RemoveKeyBindingUseCase(private val assignCommandToKeyUseCase: AssignCommandToKeyUseCase) {

    fun execute(buttonUid: String, triggerType: String): Completable =
        assignCommandToKeyUseCase.execute(buttonUid, triggerType, emptyList())
}
