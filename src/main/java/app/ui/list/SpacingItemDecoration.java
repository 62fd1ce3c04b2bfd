/*
 * Gives every list item the same bottom gap, taken from the application's resources.
 */
package app.ui.list;

import app.resources.DimenIds;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Read once per decoration instance when it is created, so the application instance must
     * already exist at that point.
     */
    private int bottomSpacing =
            BraderoApplication.getInstance()
                    .getResources()
                    .getDimensionPixelSize(DimenIds.DEFAULT_SPACING);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // super sets all offsets to zero, so only the bottom gap is applied, and it applies to
        // every item, the last one included.
        outRect.bottom = bottomSpacing;
    }
}
