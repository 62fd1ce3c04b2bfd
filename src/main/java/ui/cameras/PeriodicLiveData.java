/*
 * Emits a tick on the main thread every period milliseconds while it has active observers. The
 * emitted value is always period itself, not a counter.
 */
package ui.cameras;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import java.util.Timer;
import java.util.TimerTask;

public class PeriodicLiveData extends LiveData<Integer> {

    private Timer timer = null;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int period;

    PeriodicLiveData(int period) {
        this.period = period;
        // The timer starts at construction with no initial delay, before any observer exists.
        startTimer();
    }

    private void emitTick() {
        postValue(period);
    }

    private void startTimer() {
        timer = new Timer();
        // A cancelled Timer cannot be rescheduled. For that reason onActive creates a new one
        // after onInactive cancels it and nulls the field.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                handler.post(PeriodicLiveData.this::emitTick);
            }
        }, 0, period);
    }

    @Override
    protected void onActive() {
        if(timer == null) {
            startTimer();
        }
    }

    @Override
    protected void onInactive() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
