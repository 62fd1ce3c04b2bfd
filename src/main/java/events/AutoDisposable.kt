/*
 * Ties RxJava subscriptions to an Android lifecycle: bindLifecycle registers this observer and
 * creates the CompositeDisposable, addDisposable collects subscriptions into it, and the
 * ON_DESTROY callback disposes all of them at once.
 */
package events

import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class AutoDisposable : LifecycleObserver {
    lateinit var compositeDisposable: CompositeDisposable

    fun addDisposable(disposable: Disposable) {
        // The lateinit check tells whether bindLifecycle has run; adding a subscription before
        // that throws.
        if (!this::compositeDisposable.isInitialized) {
            throw NotImplementedError("must bind AutoDisposable to a Lifecycle first")
        }
        compositeDisposable.add(disposable)
    }


    /**
     * Bind to the given lifecycle; must be called before adding disposables
     */
    fun bindLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
        compositeDisposable = CompositeDisposable()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        compositeDisposable.dispose()
    }
}
