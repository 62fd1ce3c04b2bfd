package G;

import android.view.View;
import android.view.ViewGroup;

/**
 * Binding adapter of the remote control header: gives the view the height the binding worked out
 * (a dimension in pixels, fractions dropped).
 */
public final class e_2 {

    private e_2() {
    }

    public static void b(View view, float height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = (int) height;
        view.setLayoutParams(params);
    }
}
