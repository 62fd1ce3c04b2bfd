/*
 * Dagger factory for ConversationViewModel, built from preferences, the skill repository, an
 * OAuth2 token LiveData and a user property recorder. get resolves all four providers and
 * delegates to newInstance, which keeps the constructor's argument order. create is a static alias
 * for the constructor.
 */
package voices.conversation.inject;

import androidx.lifecycle.LiveData;

import dagger.internal.Provider;

import app.analytics2.UserPropertyRecorder;
import de.meldalio.smarthome.gwcomm.entities.OAuth2Token;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.voices.converstation.ConversationViewModel;
import de.meldalio.smarthomeb2c.voices.skills.SkillRepository;

public final class ConversationViewModelFactory implements dagger.internal.Factory<ConversationViewModel> {
  private final Provider<PreferencesProvider> preferencesProvider;

  private final Provider<SkillRepository> skillRepositoryProvider;

  /**
   * The token is handed over as a LiveData holder, so the view model receives the holder rather
   * than a fixed token value.
   */
  private final Provider<LiveData<OAuth2Token>> oauthTokenLiveDataProvider;

  /**
   * Supplies the UserPropertyRecorder given as the fourth constructor argument.
   */
  private final Provider<UserPropertyRecorder> assistantServiceProvider;

  public ConversationViewModelFactory(Provider<PreferencesProvider> preferencesProvider,
      Provider<SkillRepository> skillRepositoryProvider,
      Provider<LiveData<OAuth2Token>> oauthTokenLiveDataProvider,
      Provider<UserPropertyRecorder> assistantServiceProvider) {
    this.preferencesProvider = preferencesProvider;
    this.skillRepositoryProvider = skillRepositoryProvider;
    this.oauthTokenLiveDataProvider = oauthTokenLiveDataProvider;
    this.assistantServiceProvider = assistantServiceProvider;
  }

  public static ConversationViewModelFactory create(
      Provider<PreferencesProvider> preferencesProvider,
      Provider<SkillRepository> skillRepositoryProvider,
      Provider<LiveData<OAuth2Token>> oauthTokenLiveDataProvider,
      Provider<UserPropertyRecorder> assistantServiceProvider) {
    return new ConversationViewModelFactory(preferencesProvider, skillRepositoryProvider, oauthTokenLiveDataProvider, assistantServiceProvider);
  }

  /**
   * For callers that already hold all four values; no provider is involved.
   */
  public static ConversationViewModel newInstance(PreferencesProvider preferencesProvider,
      SkillRepository skillRepository, LiveData<OAuth2Token> oauthTokenLiveData,
      UserPropertyRecorder assistantService) {
    return new ConversationViewModel(preferencesProvider, skillRepository, oauthTokenLiveData, assistantService);
  }

  @Override
  public ConversationViewModel get() {
    // Each call resolves every provider once and returns a new, uncached view model.
    return newInstance(preferencesProvider.get(), skillRepositoryProvider.get(), oauthTokenLiveDataProvider.get(), assistantServiceProvider.get());
  }
}
