package app.base

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

/**
 * View model that holds its subscriptions in one [CompositeDisposable] and disposes them when it
 * is cleared.
 */
open class BaseViewModel : ViewModel() {

    val disposable = CompositeDisposable()

    fun compositeDisposable(): CompositeDisposable = disposable

    override fun onCleared() {
        disposable.clear()
        super.onCleared()
    }
}
