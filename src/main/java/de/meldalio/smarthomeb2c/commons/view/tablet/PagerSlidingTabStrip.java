/*
 * Draws a scrollable row of text tabs for a ViewPager: setViewPager hooks a page listener and
 * builds one tab per adapter page, and each tab sets the pager's current item when tapped. While
 * the pager scrolls, the listener stores the page position and fraction, scrolls the row to keep
 * that tab in view and redraws. onDraw then slides an indicator bar between the current and next
 * tab, paints a full-width underline and draws dividers between tabs. Every pager callback is
 * passed on to an optional delegate listener, and the style setters either redraw or restyle the
 * existing tabs.
 */
package de.meldalio.smarthomeb2c.commons.view.tablet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs, one per page of a ViewPager, titled with the pages' titles. Tapping a tab shows
 * its page; a bar under the tab of the current page follows the pager while it scrolls.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Holds the tab views in page order; child index equals page position, which onDraw and
     * scrollToChild rely on.
     */
    private final LinearLayout tabsContainer;
    private final Paint rectPaint = new Paint();
    private final Paint dividerPaint = new Paint();

    private ViewPager pager;
    /**
     * Set by setOnPageChangeListener; it receives each pager callback after the strip has handled
     * it.
     */
    private ViewPager.OnPageChangeListener delegatePageListener;

    /**
     * Page index and fraction of the way to the next page, as last reported by onPageScrolled;
     * onDraw reads both to place the indicator.
     */
    private int currentPosition;
    private float currentPositionOffset;

    private int indicatorColor = 0xFF666666;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;
    /**
     * Heights and paddings are in pixels: the constructor converts dp defaults, while the setters
     * take pixel values as given.
     */
    private int indicatorHeight;
    private int underlineHeight;
    private int dividerPadding;
    private int tabPadding;
    private int tabTextSize;
    private int tabTextColor = 0xFF666666;
    private Typeface tabTypeface;
    private boolean shouldExpand;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the tab container to the strip's width when the tabs are
        // narrower, which lets the shouldExpand weights share that space.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; clearing this flag lets the indicator, underline
        // and dividers be painted.
        setWillNotDraw(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        indicatorHeight = dp(8);
        underlineHeight = dp(2);
        dividerPadding = dp(12);
        tabPadding = dp(24);
        // Converted from 12 sp to pixels here, so updateTabStyles applies it as a pixel size.
        tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());

        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStrokeWidth(dp(1));
    }

    private int dp(int value) {
        // The cast truncates: 1 dp at density 1.5 gives 1.5, which becomes 1 pixel, not 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // This listener is what moves the indicator and scrolls the row as pages change.
        pager.addOnPageChangeListener(new PageListener());
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    /**
     * Rebuilds all tabs from the adapter and must be called after the page count or titles change;
     * it reads pager, so setViewPager has to come first.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A null title gives an empty tab rather than a missing one, so tab indices stay
            // aligned with page positions.
            addTab(i, title != null ? title.toString() : "");
        }
        // Taking the pager's current item puts the indicator under the right tab before any scroll
        // event arrives; the offset keeps its last value.
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    private void addTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setFocusable(true);
        // Each tab captures its own position, so after pages are added, removed or moved,
        // notifyDataSetChanged has to run to rebind the tabs.
        tab.setOnClickListener(v -> pager.setCurrentItem(position));
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        // With shouldExpand, width 0 and weight 1 give every tab an equal share of the row;
        // otherwise each tab is as wide as its text plus tabPadding on both sides.
        LinearLayout.LayoutParams params = shouldExpand
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        tabsContainer.addView(tab, position, params);
    }

    /**
     * addTab creates unstyled tabs, so notifyDataSetChanged calls this after building them; the
     * setters call it to restyle the tabs already shown.
     */
    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            tab.setTypeface(tabTypeface);
            tab.setTextColor(tabTextColor);
        }
    }

    /**
     * Scrolls so that the given tab's left edge plus offset pixels sits at the strip's left edge;
     * an index with no tab is ignored.
     */
    private void scrollToChild(int position, int offset) {
        View child = tabsContainer.getChildAt(position);
        if (child != null) {
            scrollTo(child.getLeft() + offset, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int tabCount = tabsContainer.getChildCount();
        // Nothing is drawn without tabs, and the layout editor preview skips the drawing.
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        int height = getHeight();

        // The indicator sits under the current tab and slides towards the next one while the
        // pager scrolls.
        rectPaint.setColor(indicatorColor);
        // currentPosition must index an existing tab, so after the adapter's count shrinks,
        // notifyDataSetChanged has to run before the next draw.
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            // Linear blend between the two tabs' edges: with offset 0.25, current left 0 and next
            // left 200, the line starts at 0.25 * 200 + 0.75 * 0 = 50.
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        // The indicator fills the bottom indicatorHeight pixels; the underline drawn next goes
        // over its lowest part.
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);

        rectPaint.setColor(underlineColor);
        // The underline spans the tab container's width, which can exceed the visible width when
        // the row scrolls.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

        dividerPaint.setColor(dividerColor);
        // Draws tabCount - 1 dividers, one at the right edge of every tab but the last, each inset
        // dividerPadding from the top and bottom.
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // ViewPager reports the left-most visible page here, so while swiping back from page 3
            // to page 2 the position is 2 and the offset falls from near 1 to 0.
            currentPosition = position;
            currentPositionOffset = positionOffset;
            View tab = tabsContainer.getChildAt(position);
            // Scrolls by the same fraction of the tab's width: offset 0.5 on a 120-pixel tab
            // scrolls 60 pixels past its left edge.
            scrollToChild(position, tab != null ? (int) (positionOffset * tab.getWidth()) : 0);
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Once scrolling settles, the row snaps to the selected tab's left edge, since the
            // last scroll frame may have left it part-way.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToChild(pager.getCurrentItem(), 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }

        /**
         * Selection alone does not move the indicator; onPageScrolled does that.
         */
        @Override
        public void onPageSelected(int position) {
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setIndicatorHeight(int indicatorHeightPx) {
        this.indicatorHeight = indicatorHeightPx;
        invalidate();
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    /**
     * Layout params are fixed when a tab is created, so changing this rebuilds the tabs if a pager
     * is set; before that, the value is kept for the first build.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        if (pager != null) {
            notifyDataSetChanged();
        }
    }

    /**
     * Takes pixels, not sp, and restyles the existing tabs at once.
     */
    public void setTextSize(int textSizePx) {
        this.tabTextSize = textSizePx;
        updateTabStyles();
    }

    public void setTextColor(int textColor) {
        this.tabTextColor = textColor;
        updateTabStyles();
    }

    public void setTypeface(Typeface typeface) {
        this.tabTypeface = typeface;
        updateTabStyles();
    }
}
