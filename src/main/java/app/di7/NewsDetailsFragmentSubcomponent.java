/*
 * Declares the dagger-android injector for NewsDetailsFragment; its nested Factory creates one per
 * fragment instance.
 */
package app.di7;

import dagger.android.AndroidInjector;

import de.meldalio.smarthomeb2c.news.details.NewsDetailsFragment;

public interface NewsDetailsFragmentSubcomponent extends AndroidInjector<NewsDetailsFragment> {

    interface Factory extends AndroidInjector.Factory<NewsDetailsFragment> {}
}
