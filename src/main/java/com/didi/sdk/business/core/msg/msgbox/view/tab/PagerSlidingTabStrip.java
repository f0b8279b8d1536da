/*
 * Keeps a horizontal LinearLayout of tab views inside a scroll view and ties it to the ViewPager
 * passed to setViewPager. Two paths feed back in: the adapter's data-set observer rebuilds every
 * tab through notifyDataSetChanged, and the pager's page-change listener runs select. For a
 * CustomTabProvider adapter, select reports onTabUnselected for the old index and onTabSelected
 * for the new one. selected records the tab last reported as selected, or -1 when there is none.
 */
package com.didi.sdk.business.core.msg.msgbox.view.tab;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The tab row over a ViewPager: one tab view a page (made by the adapter when it is a
 * CustomTabProvider, else its page title); a tap shows the page, and the provider hears which tab
 * was selected and unselected.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /** An adapter that makes its own tab views and follows their selection. */
    public interface CustomTabProvider {
        View getTabView(int position);

        /**
         * Called for every position on each rebuild. The strip detaches the returned view from any
         * parent before adding it, so a view kept from an earlier call may be returned.
         */
        View createTabView(ViewGroup parent, int position);

        int getTabType(int position);

        void onTabSelected(int position);

        /** The tab's share of the row's width; 0 takes its own width. */
        int getTabWeight(int position);

        void onTabUnselected(int position);
    }

    private final LinearLayout container;
    private ViewPager pager;
    private int selected = -1;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport lets weighted tabs stretch over the whole width when their content is
        // narrower than the strip.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // The pager must already have its adapter, since the adapter is read here and on every
        // rebuild.
        pager.getAdapter().registerDataSetObserver(observer);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        notifyDataSetChanged();
    }

    public int getTabCount() {
        return container.getChildCount();
    }

    public View getTabAt(int position) {
        return container.getChildAt(position);
    }

    /** Makes the tab views again from the adapter. */
    public void notifyDataSetChanged() {
        // Every tab is rebuilt from scratch, so the click listeners and layout params always match
        // the adapter's current count.
        container.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab;
            int weight = 0;
            if (adapter instanceof CustomTabProvider) {
                tab = ((CustomTabProvider) adapter).createTabView(container, i);
                weight = ((CustomTabProvider) adapter).getTabWeight(i);
            } else {
                TextView title = new TextView(getContext());
                title.setText(adapter.getPageTitle(i));
                tab = title;
            }
            // A view can have only one parent, and addView throws for a child still attached
            // elsewhere, so it is removed first.
            if (tab.getParent() != null) {
                ((ViewGroup) tab.getParent()).removeView(tab);
            }
            // Copied into a final local so each click listener keeps its own index.
            final int position = i;
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            // A positive weight gives width 0 plus that weight, so tabs share the row; for
            // example, weights 1 and 2 get one third and two thirds of the width. Otherwise the
            // tab wraps its content.
            container.addView(tab, weight > 0 ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, weight)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Reset so select does not skip the current page as already selected and does not report
        // an old index as unselected after a rebuild.
        selected = -1;
        if (adapter.getCount() > 0) {
            select(pager.getCurrentItem());
        }
    }

    private void select(int position) {
        // Plain adapters have no selection callbacks; repeating the selected position is ignored,
        // so the provider hears each change once.
        if (!(pager.getAdapter() instanceof CustomTabProvider) || position == selected) {
            return;
        }
        CustomTabProvider provider = (CustomTabProvider) pager.getAdapter();
        // The unselect is skipped when there was no selection or the old index is beyond the
        // current tab count.
        if (selected >= 0 && selected < container.getChildCount()) {
            provider.onTabUnselected(selected);
        }
        selected = position;
        provider.onTabSelected(position);
    }
}
