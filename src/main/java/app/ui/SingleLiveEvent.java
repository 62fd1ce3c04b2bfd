package app.ui;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

/**
 * LiveData variant that delivers each value once, to a single observer.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void h(@NotNull LifecycleOwner owner, @NotNull Observer<? super T> observer) {
        // Observers share one pending flag, so only the first to see a value gets it.
        if (g()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }
        super.h(owner, t -> deliverIfPending(observer, t));
    }

    @Override
    public void o(T value) {
        // The flag is set before the value is published so the wrapped observer sees it.
        this.pending.set(true);
        super.o(value);
    }

    // Forwards a value only once per o(value) call.
    private void deliverIfPending(Observer observer, Object t) {
        if (this.pending.compareAndSet(true, false)) {
            observer.onChanged(t);
        }
    }
}
