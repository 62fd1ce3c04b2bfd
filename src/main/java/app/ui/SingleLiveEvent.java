/*
 * LiveData for one-off events: each setValue reaches at most one observer callback, and a value
 * already consumed is not replayed to observers that attach later.
 */
package app.ui;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

public class SingleLiveEvent<T> extends MutableLiveData<T> {
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(@NotNull LifecycleOwner owner, @NotNull Observer<? super T> observer) {
        // Only a warning is logged. The pending flag is shared, so whichever wrapped observer runs
        // first takes the value and the rest get nothing.
        if (hasActiveObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }
        super.observe(owner, t -> deliverIfPending(observer, t));
    }

    @Override
    public void setValue(T value) {
        // The flag is raised before the base call because the base dispatches to active observers
        // within setValue.
        this.pending.set(true);
        super.setValue(value);
    }

    // Forwards a value only once per setValue(value) call.
    private void deliverIfPending(Observer observer, Object t) {
        if (this.pending.compareAndSet(true, false)) {
            observer.onChanged(t);
        }
    }
}
