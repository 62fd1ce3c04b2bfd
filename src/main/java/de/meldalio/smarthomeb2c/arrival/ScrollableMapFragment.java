package de.meldalio.smarthomeb2c.arrival;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * A map fragment for use inside a scrolling screen: each touch on the map is reported to the touch
 * listener first, so the screen can keep its parent from taking the gesture over.
 */
public class ScrollableMapFragment extends SupportMapFragment {

    /** Told when the map is touched. */
    public interface TouchListener {
        void onTouch();
    }

    private TouchListener touchListener;

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mapView = super.onCreateView(inflater, container, savedInstanceState);
        TouchWrapper wrapper = new TouchWrapper(requireContext());
        wrapper.addView(mapView);
        return wrapper;
    }

    private class TouchWrapper extends FrameLayout {

        TouchWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            int action = event.getActionMasked();
            if (touchListener != null && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)) {
                touchListener.onTouch();
            }
            return super.dispatchTouchEvent(event);
        }
    }
}
