/*
 * Fills the newsUseCase field of a NewsOverviewFragment for Dagger. injectMembers asks the held
 * provider for a NewsUseCase on every call and passes it to the static injectNewsUseCase, which
 * callers that already hold an instance can also use.
 */
package de.meldalio.smarthomeb2c.news;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;
import app.news.NewsUseCase;

/**
 * Sets the news use case of a NewsOverviewFragment.
 */
public final class NewsOverviewFragment_MembersInjector implements MembersInjector<NewsOverviewFragment> {
  private final Provider<NewsUseCase> newsUseCaseProvider;

  public NewsOverviewFragment_MembersInjector(Provider<NewsUseCase> newsUseCaseProvider) {
    this.newsUseCaseProvider = newsUseCaseProvider;
  }

  public static MembersInjector<NewsOverviewFragment> create(Provider<NewsUseCase> newsUseCaseProvider) {
    return new NewsOverviewFragment_MembersInjector(newsUseCaseProvider);
  }

  /**
   * Wraps a javax.inject provider as a Dagger provider, so both create overloads build the same
   * injector.
   */
  public static MembersInjector<NewsOverviewFragment> create(javax.inject.Provider<NewsUseCase> newsUseCaseProvider) {
    return new NewsOverviewFragment_MembersInjector(Providers.asDaggerProvider(newsUseCaseProvider));
  }

  @Override
  public void injectMembers(NewsOverviewFragment instance) {
    injectNewsUseCase(instance, newsUseCaseProvider.get());
  }

  public static void injectNewsUseCase(NewsOverviewFragment instance, NewsUseCase newsUseCase) {
    // This assigns the field directly, so newsUseCase must not be private in NewsOverviewFragment.
    instance.newsUseCase = newsUseCase;
  }
}
