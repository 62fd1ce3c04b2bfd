/*
 * Ties Rx subscriptions to an Android lifecycle: bind() registers this observer and creates a
 * fresh composite, add() collects disposables into it, and the destroy event disposes them all.
 * bind() must be called before add().
 */
package com.welvotra.sdks.smartvoicekitcommons.rx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class AutoDisposable : LifecycleObserver {

    lateinit var compositeDisposable: CompositeDisposable

    fun add(disposable: Disposable) {
        // Fails with a message naming the needed call order instead of a bare lateinit access
        // error.
        if (!::compositeDisposable.isInitialized)
            throw NotImplementedError("must bind AutoDisposable to a Lifecycle first")
        compositeDisposable.add(disposable)
    }

    fun bind(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
        // Each bind() disposes and replaces the composite, so disposables added before a rebind
        // are disposed at that point.
        if (::compositeDisposable.isInitialized)
            compositeDisposable.dispose()
        compositeDisposable = CompositeDisposable()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        compositeDisposable.dispose()
    }

}
