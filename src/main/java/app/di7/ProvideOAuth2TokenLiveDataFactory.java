/*
 * Exposes the stored OAuth2 token as LiveData by passing a SecurePersistentTokenStorage to
 * AppModule.observeToken. get() resolves the storage from its provider each time and delegates to
 * the static provide, which throws if observeToken returns null.
 */
package app.di7;

import androidx.lifecycle.LiveData;

import com.bradero.client.android.storage.SecurePersistentTokenStorage;

import dagger.internal.Provider;

import de.meldalio.smarthome.gwcomm.entities.OAuth2Token;

public final class ProvideOAuth2TokenLiveDataFactory implements dagger.internal.Factory<LiveData<OAuth2Token>> {
  private final AppModule module;

  private final Provider<SecurePersistentTokenStorage> storageProvider;

  public ProvideOAuth2TokenLiveDataFactory(
      final AppModule module, final Provider<SecurePersistentTokenStorage> storageProvider) {

    this.module = module;
    this.storageProvider = storageProvider;
  }

  public static LiveData<OAuth2Token> provide(
      final AppModule module, final SecurePersistentTokenStorage securePersistentTokenStorage) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.observeToken(securePersistentTokenStorage));
  }

  public static ProvideOAuth2TokenLiveDataFactory create(
      final AppModule module, final Provider<SecurePersistentTokenStorage> storageProvider) {

    return new ProvideOAuth2TokenLiveDataFactory(module, storageProvider);
  }

  @Override
  public LiveData<OAuth2Token> get() {
    // Each get() yields the LiveData from observeToken, so separate calls may give separate
    // LiveData objects unless the module returns a shared one.
    return provide(module, storageProvider.get());
  }
}
