/*
 * Static injector that writes the view model factory straight into the fragment's field. That
 * field must therefore be reachable from this package, and the call has to happen before the
 * fragment reads it.
 */
package app.news;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;
import de.meldalio.smarthomeb2c.news.details.NewsDetailsFragment;
import de.meldalio.smarthomeb2c.news.details.NewsDetailsViewModel;

public final class NewsDetailsFragmentMembersInjector {
  public static void injectViewModelFactory(NewsDetailsFragment instance,
      ViewModelFactory<NewsDetailsViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
