/*
 * ViewPager whose swiping can be switched off, and which forwards backstack changes and trigger
 * updates to child pages looked up by tag.
 */
package de.meldalio.smarthomeb2c.heating.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger;

import java.util.List;

public class TabletHeatingViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public TabletHeatingViewPager(Context context) {
        super(context);
    }

    public TabletHeatingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onBackstackChanged(String tag) {
        // The view found for the tag is cast without a type check, so the tag must belong to a
        // HeatingTabletPagerView or match no view.
        HeatingTabletPagerView view = (HeatingTabletPagerView) findViewWithTag(tag);
        if (view != null) {
            view.dismissPopupIfShown();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When paging is disabled, super is skipped and false is returned, so the pager neither
        // intercepts nor scrolls on touches.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }

    public void refreshTriggers(List<String> positions, List<CachedHeatingTrigger> triggers) {
        for (String position : positions) {
            // Each position string is used as a view tag; tags with no view, or with a view of
            // another type, are skipped.
            if (findViewWithTag(position) != null) {
                View view = findViewWithTag(position);
                if (view instanceof HeatingTabletPagerView) {
                    ((HeatingTabletPagerView) view).refreshTriggers(triggers);
                }
            }
        }
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }
}
