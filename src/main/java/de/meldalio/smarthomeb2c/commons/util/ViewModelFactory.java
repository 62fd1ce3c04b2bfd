/*
 * ViewModelProvider factory that hands out one ViewModel from a dagger Lazy. Both create overloads
 * lead to the single-class one. That overload returns the Lazy's instance whatever class is asked
 * for.
 */
package de.meldalio.smarthomeb2c.commons.util;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.Lazy;

public class ViewModelFactory<T extends ViewModel> implements ViewModelProvider.Factory {

    private Lazy<T> lazyViewModel;

    public ViewModelFactory(Lazy<T> lazyViewModel) {
        this.lazyViewModel = lazyViewModel;
    }

    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        // The interface default forwards to create(Class), so CreationExtras are not used.
        return ViewModelProvider.Factory.super.create(modelClass, extras);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> stringClass) {
        // The method's T shadows the class's T; the cast is unchecked, so asking for a different
        // class fails with ClassCastException only where the caller uses the result.
        return (T) lazyViewModel.get();
    }
}
