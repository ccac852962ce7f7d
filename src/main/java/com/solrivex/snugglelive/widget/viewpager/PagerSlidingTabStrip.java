/*
 * Shows one TextView tab per adapter page inside a horizontal LinearLayout that this scroll view
 * holds, so each child index equals its page position. setViewPager registers PageListener on the
 * pager and builds the tabs. Pager callbacks then store the scroll position and offset, scroll the
 * strip and request a redraw, while onDraw paints the indicator, underline and dividers from those
 * fields. A page selection restyles the tabs through updateTabStyles, and every callback is passed
 * on to the delegate listener afterwards. notifyDataSetChanged reads the pager field, so
 * setViewPager must run before it.
 */
package com.solrivex.snugglelive.widget.viewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solrivex.snugglelive.R;

/**
 * Row of text tabs bound to a ViewPager: one tab per page title, a click selects the page, and an
 * indicator under the selected tab follows the pager as it scrolls.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Cleared and refilled by notifyDataSetChanged, with each tab added at its page index.
     */
    private final LinearLayout tabsContainer;
    /**
     * One instance for the strip's life, so setViewPager can remove it before adding it and never
     * register it twice.
     */
    private final PageListener pageListener = new PageListener();
    /**
     * Receives each pager callback after the strip has handled it; null means none.
     */
    private ViewPager.OnPageChangeListener delegatePageListener;
    private ViewPager pager;

    /**
     * tabCount is the adapter count at the last rebuild. currentPosition is the page at the left
     * of a scroll, and currentPositionOffset (0 to 1) is how far it has moved toward the next
     * page.
     */
    private int tabCount;
    private int currentPosition;
    /**
     * Only the tab at this index gets the selected text size and colour.
     */
    private int selectedPosition;
    private float currentPositionOffset;

    /**
     * Colours are packed ARGB ints, and the underline and divider defaults are a mostly
     * transparent black.
     */
    private int indicatorColor = 0xFF666666;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;
    private int indicatorHeight;
    /**
     * 0 draws the indicator across the whole tab; a smaller positive width centres it (see
     * onDraw).
     */
    private int indicatorWidth;
    private int underlineHeight;
    private int dividerPadding;
    private int tabPadding;
    /**
     * How far short of the target tab's left edge the strip scrolls, so the tab before it stays
     * partly in view.
     */
    private int scrollOffset;
    /**
     * Read only in addTab, where it gives each tab width 0 and weight 1 so the tabs share the
     * strip's width equally.
     */
    private boolean shouldExpand;
    private boolean textAllCaps = true;
    /**
     * 0 means no background; updateTabStyles then clears any earlier one.
     */
    private int tabBackgroundResId;

    private int tabTextSize;
    private int selectedTabTextSize;
    /**
     * Set once setSelectedTextSize runs, after which setTextSize no longer changes the selected
     * size.
     */
    private boolean selectedSizeSet;
    private int tabTextColor = 0xFF666666;
    private int selectedTabTextColor = 0xFF666666;

    /**
     * Shared by the indicator and the underline, so onDraw sets its colour before each rectangle.
     */
    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The last position passed to scrollTo, which lets repeated scroll callbacks for the same spot
     * skip the call.
     */
    private int lastScrollX;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill-viewport stretches the container to the strip's width when the tabs are narrower,
        // which weighted tabs need. setWillNotDraw(false) is needed because a ViewGroup otherwise
        // skips onDraw.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        // Defaults are turned into pixels here; the XML attributes below can override each of
        // them.
        indicatorHeight = dp(3);
        underlineHeight = dp(2);
        dividerPadding = dp(12);
        tabPadding = dp(12);
        scrollOffset = dp(52);
        // 14sp is turned into pixels once, and tabs get it with COMPLEX_UNIT_PX, so no second
        // scaling happens.
        tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics());
        selectedTabTextSize = tabTextSize;

        // attrs is null when the view is built from code, and the defaults then stay.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);
            indicatorColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsIndicatorColor, indicatorColor);
            underlineColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsUnderlineColor, underlineColor);
            dividerColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsDividerColor, dividerColor);
            indicatorHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsIndicatorHeight, indicatorHeight);
            indicatorWidth = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsIndicatorWidth, indicatorWidth);
            underlineHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsUnderlineHeight, underlineHeight);
            dividerPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsDividerPadding, dividerPadding);
            tabPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsTabPaddingLeftRight, tabPadding);
            tabBackgroundResId = a.getResourceId(R.styleable.PagerSlidingTabStrip_pstsTabBackground, tabBackgroundResId);
            shouldExpand = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsShouldExpand, shouldExpand);
            scrollOffset = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsScrollOffset, scrollOffset);
            textAllCaps = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsTextAllCaps, textAllCaps);
            a.recycle();
        }
        dividerPaint.setStrokeWidth(dp(1));
    }

    /**
     * Truncates toward zero, so at density 1.5, dp(3) gives 4 (4.5 cut down).
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Builds the tabs from the pager's adapter; call again after the adapter's pages change.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // Removing first keeps a single registration when the same pager is set again.
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    public void notifyDataSetChanged() {
        // Rebuilds every tab, so any styling is reapplied by updateTabStyles at the end.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A null page title becomes an empty tab label.
            addTab(i, title == null ? "" : title.toString());
        }
        // Selection and indicator start from the pager's current page, before any callback has
        // arrived.
        currentPosition = pager.getCurrentItem();
        selectedPosition = currentPosition;
        updateTabStyles();
    }

    private void addTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click only moves the pager, and its onPageSelected callback then restyles
                // the tabs.
                pager.setCurrentItem(position);
            }
        });
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        LinearLayout.LayoutParams params = shouldExpand
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tabsContainer.addView(tab, position, params);
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View v = tabsContainer.getChildAt(i);
            if (tabBackgroundResId != 0) {
                v.setBackgroundResource(tabBackgroundResId);
            } else {
                v.setBackground(null);
            }
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                boolean selected = i == selectedPosition;
                // Sizes are held in pixels, so they are set with COMPLEX_UNIT_PX.
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? selectedTabTextSize : tabTextSize);
                tab.setTextColor(selected ? selectedTabTextColor : tabTextColor);
                tab.setAllCaps(textAllCaps);
            }
        }
    }

    /**
     * Target is the tab's left edge plus the scrolled part of it, less scrollOffset. Example: left
     * 300, offset 40, scrollOffset 156 gives 184. Page 0 at offset 0 gives 0, so the first tab
     * sits flush left. HorizontalScrollView clamps the value to its scroll range.
     */
    private void scrollToChild(int position, int offset) {
        if (tabCount == 0) {
            return;
        }
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn in the layout editor or before any tabs exist.
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        final int height = getHeight();

        // The indicator slides between the current tab and the next one as the pager scrolls.
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // Blends the two tabs' edges by the offset. Example: current tab 0–100, next 100–250,
        // offset 0.4 gives left 0.4·100 + 0.6·0 = 40 and right 0.4·250 + 0.6·100 = 160.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        // A fixed width only applies when it is narrower than the span. Example: span 60–140 and
        // width 40 give 80–120.
        if (indicatorWidth > 0 && indicatorWidth < lineRight - lineLeft) {
            float center = (lineLeft + lineRight) / 2;
            lineLeft = center - indicatorWidth / 2f;
            lineRight = center + indicatorWidth / 2f;
        }
        rectPaint.setColor(indicatorColor);
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);

        // Drawn after the indicator, so it covers the indicator's lowest underlineHeight pixels
        // where the two overlap.
        rectPaint.setColor(underlineColor);
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

        dividerPaint.setColor(dividerColor);
        // With n tabs, n − 1 dividers are drawn, one at the right edge of each tab except the
        // last, inset by dividerPadding at top and bottom.
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The scroll inside the tab is offset times tab width. Example: offset 0.5 on a 200 px
            // tab gives 100.
            currentPosition = position;
            currentPositionOffset = positionOffset;
            // Skips the scroll when the pager reports a page beyond the tabs last built.
            if (position < tabCount) {
                scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            }
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Once scrolling stops, the strip settles on the current page's tab with no offset.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToChild(pager.getCurrentItem(), 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            currentPosition = position;
            // Puts the indicator fully under the newly selected tab until the next onPageScrolled.
            currentPositionOffset = 0f;
            updateTabStyles();
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }
    }

    /**
     * Setters for drawn values only invalidate, while text and background setters call
     * updateTabStyles to restyle the existing tabs.
     */
    public void setIndicatorColorResource(int resId) {
        indicatorColor = ContextCompat.getColor(getContext(), resId);
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeightPx) {
        underlineHeight = underlineHeightPx;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setTextSize(int textSizePx) {
        tabTextSize = textSizePx;
        // Without a separate selected size the selected tab keeps the same size as the others.
        if (!selectedSizeSet) {
            selectedTabTextSize = textSizePx;
        }
        updateTabStyles();
    }

    /**
     * Call order does not matter. setSelectedTextSize(40) followed by setTextSize(30) leaves the
     * selected tab at 40, and so does the reverse order.
     */
    public void setSelectedTextSize(int textSizePx) {
        selectedTabTextSize = textSizePx;
        selectedSizeSet = true;
        updateTabStyles();
    }

    public void setTextColorResource(int resId) {
        tabTextColor = ContextCompat.getColor(getContext(), resId);
        updateTabStyles();
    }

    public void setSelectedTextColorResource(int resId) {
        selectedTabTextColor = ContextCompat.getColor(getContext(), resId);
        updateTabStyles();
    }

    public void setTabBackground(int resId) {
        tabBackgroundResId = resId;
        updateTabStyles();
    }
}
