package de.meldalio.smarthomeb2c.automations.commons;

import android.view.Gravity;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Applies a fixed width to bottom sheet dialogs
 */
public class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Optionally gives the sheet a fixed, horizontally centered width, then expands it.
     */
    private static void configureBottomSheet(View view, boolean moveFAB, int width) {
        // Assumes the fragment view sits directly inside the bottom sheet container, whose layout
        // params are CoordinatorLayout params; anything else throws ClassCastException.
        View bottomSheetLayout = (View) view.getParent();

        CoordinatorLayout.LayoutParams params =
                (CoordinatorLayout.LayoutParams) bottomSheetLayout.getLayoutParams();

        // The width and centering are applied only when moveFAB is true; the behavior is set up
        // either way.
        if (moveFAB) {
            params.width = width;
            params.gravity = Gravity.CENTER_HORIZONTAL;

            view.requestLayout();
        }

        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) params.getBehavior();

        // The behavior can be null when the parent has none attached, in which case the sheet is
        // left unexpanded.
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheetBehavior.setHideable(false);
            bottomSheetBehavior.setFitToContents(true);
        }
    }

    /**
     * Posts the sheet configuration to the fragment's view, if it exists.
     */
    protected void setSheetWidth(boolean enabled, int width) {
        View view = getView();

        if (view == null) {
            return;
        }

        // Posted so the parent is laid out and attached before its params are read; the values are
        // captured for the post.
        view.post(() -> configureBottomSheet(view, enabled, width));
    }
}
