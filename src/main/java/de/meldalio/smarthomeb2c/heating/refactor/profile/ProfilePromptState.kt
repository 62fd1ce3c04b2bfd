/*
 * Lists the states a profile screen can be in: no prompt, a delete prompt that carries the profile
 * id, a confirm action, or idle, loading and error UI, all under one sealed type.
 */
package de.meldalio.smarthomeb2c.heating.refactor.profile

sealed class ProfilePromptState {
  object NoPromptState : ProfilePromptState()

  data class DeleteProfilePromptState(val profileId: String) : ProfilePromptState()

  sealed class ProfileDialogAction : ProfilePromptState() {
    object ConfirmAction : ProfileDialogAction()
  }

  sealed class ProfileUiState : ProfilePromptState() {
    object IdleState : ProfileUiState()
    object LoadingState : ProfileUiState()
    object ErrorState : ProfileUiState()
  }
}
