/*
 * Dagger Android injector for HelpFragment; its Builder creates an injector for one fragment.
 */
package app.di7;

import dagger.android.AndroidInjector;

import de.meldalio.smarthomeb2c.commons.help_section.HelpFragment;

public interface HelpFragmentSubcomponent extends AndroidInjector<HelpFragment> {
  interface Builder extends AndroidInjector.Factory<HelpFragment> {}
}
