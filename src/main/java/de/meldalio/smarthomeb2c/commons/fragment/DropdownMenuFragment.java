/*
 * Base for fragments that show a ListView as a dropdown over a content view. expand animates the
 * list open to the summed height of its rows while fading contentView out and hiding it. collapse
 * animates the list closed and fades contentView back in. Subclasses must set contentView before
 * either call, since both fade it.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;

import ui.animation.ExpandCollapseAnimation;

public class DropdownMenuFragment extends BaseFragment {
    protected View contentView;

    protected int measureContentHeight(ListView listView) {
        final Adapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return 0;
        }

        // Sums each row measured without constraints; for example, three rows of 48 px give 144.
        // Divider heights are not added.
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += listItem.getMeasuredHeight();
        }

        return totalHeight;
    }

    protected void expand(ListView listView) {
        // A GONE list is left untouched, and contentView keeps its current state.
        if (listView.getVisibility() == View.GONE) {
            return;
        }
        final ExpandCollapseAnimation expandAnim = new ExpandCollapseAnimation(listView, measureContentHeight(listView), 300, ExpandCollapseAnimation.Direction.EXPAND);
        listView.startAnimation(expandAnim);

        fadeOut(contentView);
    }

    protected void collapse(ListView listView) {
        final ExpandCollapseAnimation expandAnim = new ExpandCollapseAnimation(listView, measureContentHeight(listView), 300, ExpandCollapseAnimation.Direction.COlLAPSE);
        listView.startAnimation(expandAnim);

        fadeIn(contentView);
    }

    private void fadeIn(View view) {
        // Returns to 0.9 alpha rather than full opacity, and becomes visible as soon as the fade
        // starts.
        view.animate().alpha(0.9f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);
            }
        });
    }

    private void fadeOut(View view) {
        view.animate().alpha(0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Set to GONE only after reaching alpha 0, so it also stops taking touches once
                // invisible.
                view.setVisibility(View.GONE);
            }
        });
    }
}
