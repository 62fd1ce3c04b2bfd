/*
 * Assembles a SkillRepository for Dagger from four dependencies: the sync devices, set token and
 * delete token use cases, plus a SmartHomeTokenManager. Each dependency comes from its own stored
 * provider and is read on every get() call, then handed to newInstance in a fixed order that must
 * match the repository constructor. The create overloads let a caller pass either javax.inject or
 * Dagger providers; the javax.inject ones are wrapped so every field holds a Dagger provider.
 */
package de.meldalio.smarthomeb2c.voices.skills;

import app.di.factories2.SmartHomeTokenManager;

import dagger.internal.Factory;
import dagger.internal.Providers;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.voices.api.DeleteSkillTokenUsecase;
import de.meldalio.smarthomeb2c.voices.api.SetSmartHomeSkillTokenUsecase;
import de.meldalio.smarthomeb2c.voices.api.SyncDevicesUsecase;

public final class SkillRepository_Factory implements Factory<SkillRepository> {
  private final Provider<SyncDevicesUsecase> syncDevicesUsecaseProvider;

  private final Provider<SetSmartHomeSkillTokenUsecase> setSmartHomeSkillTokenUsecaseProvider;

  private final Provider<DeleteSkillTokenUsecase> deleteSkillTokenUsecaseProvider;

  /**
   * Although named svhFreshTokenCallerProvider, this field supplies a SmartHomeTokenManager, which
   * becomes the fourth constructor argument.
   */
  private final Provider<SmartHomeTokenManager> svhFreshTokenCallerProvider;

  public SkillRepository_Factory(Provider<SyncDevicesUsecase> syncDevicesUsecaseProvider,
      Provider<SetSmartHomeSkillTokenUsecase> setSmartHomeSkillTokenUsecaseProvider,
      Provider<DeleteSkillTokenUsecase> deleteSkillTokenUsecaseProvider,
      Provider<SmartHomeTokenManager> svhFreshTokenCallerProvider) {
    this.syncDevicesUsecaseProvider = syncDevicesUsecaseProvider;
    this.setSmartHomeSkillTokenUsecaseProvider = setSmartHomeSkillTokenUsecaseProvider;
    this.deleteSkillTokenUsecaseProvider = deleteSkillTokenUsecaseProvider;
    this.svhFreshTokenCallerProvider = svhFreshTokenCallerProvider;
  }

  @Override
  public SkillRepository get() {
    // All four providers are read in declaration order on every call, so each call yields a new
    // repository; if any provider throws, the later providers are not read and nothing is
    // returned.
    return newInstance(syncDevicesUsecaseProvider.get(), setSmartHomeSkillTokenUsecaseProvider.get(), deleteSkillTokenUsecaseProvider.get(), svhFreshTokenCallerProvider.get());
  }

  public static SkillRepository_Factory create(
      javax.inject.Provider<SyncDevicesUsecase> syncDevicesUsecaseProvider,
      javax.inject.Provider<SetSmartHomeSkillTokenUsecase> setSmartHomeSkillTokenUsecaseProvider,
      javax.inject.Provider<DeleteSkillTokenUsecase> deleteSkillTokenUsecaseProvider,
      javax.inject.Provider<SmartHomeTokenManager> svhFreshTokenCallerProvider) {
    // Each argument is wrapped separately, keeping the same positions as the constructor
    // parameters.
    return new SkillRepository_Factory(Providers.asDaggerProvider(syncDevicesUsecaseProvider), Providers.asDaggerProvider(setSmartHomeSkillTokenUsecaseProvider), Providers.asDaggerProvider(deleteSkillTokenUsecaseProvider), Providers.asDaggerProvider(svhFreshTokenCallerProvider));
  }

  public static SkillRepository_Factory create(
      Provider<SyncDevicesUsecase> syncDevicesUsecaseProvider,
      Provider<SetSmartHomeSkillTokenUsecase> setSmartHomeSkillTokenUsecaseProvider,
      Provider<DeleteSkillTokenUsecase> deleteSkillTokenUsecaseProvider,
      Provider<SmartHomeTokenManager> svhFreshTokenCallerProvider) {
    return new SkillRepository_Factory(syncDevicesUsecaseProvider, setSmartHomeSkillTokenUsecaseProvider, deleteSkillTokenUsecaseProvider, svhFreshTokenCallerProvider);
  }

  /**
   * Positional arguments must stay in the order sync, set token, delete token, token manager,
   * since the constructor takes them in exactly that order.
   */
  public static SkillRepository newInstance(SyncDevicesUsecase syncDevicesUsecase,
      SetSmartHomeSkillTokenUsecase setSmartHomeSkillTokenUsecase,
      DeleteSkillTokenUsecase deleteSkillTokenUsecase,
      SmartHomeTokenManager svhFreshTokenCaller) {
    return new SkillRepository(syncDevicesUsecase, setSmartHomeSkillTokenUsecase, deleteSkillTokenUsecase, svhFreshTokenCaller);
  }
}
