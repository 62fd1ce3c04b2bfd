package app.news;

import de.meldalio.smarthomeb2c.news.details.NewsDetailsViewModel;

import dagger.internal.Factory;

/**
 * Dagger factory for NewsDetailsViewModel with no dependencies. create() returns one shared
 * factory, while get() and newInstance() build a new view model on every call.
 */
public final class NewsDetailsViewModelFactory implements Factory<NewsDetailsViewModel> {
  @Override
  public NewsDetailsViewModel get() {
    return newInstance();
  }

  public static NewsDetailsViewModelFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NewsDetailsViewModel newInstance() {
    return new NewsDetailsViewModel();
  }

  /**
   * Holder idiom: INSTANCE is created when InstanceHolder is first initialized, on the first
   * create() call. The JVM does that initialization once.
   */
  private static final class InstanceHolder {
    static final NewsDetailsViewModelFactory INSTANCE = new NewsDetailsViewModelFactory();
  }
}
