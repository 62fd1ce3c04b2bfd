package domain;

import androidx.lifecycle.ViewModel;

/**
 * The view model that LoginViewModelFactory's default factory hands out to screens that keep no
 * state of their own.
 */
public class DefaultViewModel extends ViewModel {
}
