package listeners;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of a player's time bar: tells its listener when the user starts scrubbing (finger
 * down) and when scrubbing ends (finger up or the gesture cancelled). The touch is not consumed,
 * so the time bar still handles it.
 */
public class ResponseInterceptor implements View.OnTouchListener {

    public interface Listener {
        void onScrubbing(boolean scrubbing);
    }

    private final Listener listener;

    public ResponseInterceptor(Listener listener) {
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                listener.onScrubbing(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.onScrubbing(false);
                break;
            default:
                break;
        }
        return false;
    }
}
