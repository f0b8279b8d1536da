/*
 * Fragment pager adapter that also supplies custom tab views to a sliding tab strip. setTabs
 * replaces the tab info list and builds one Tab per entry, so tabInfos and tabs stay
 * index-aligned. Each page is a TabFragment bound to the selected tab id and its entry's request
 * id. updateRedDotNumbers copies new red-dot counts into tabInfos, and applyRedDot pushes a count
 * to its Tab; applyRedDot also runs when a tab is selected or unselected.
 */
package app.msg.tabs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import com.didi.sdk.business.core.msg.api.model.PagerInfo;
import com.didi.sdk.business.core.msg.msgbox.view.tab.PagerSlidingTabStrip;

import msgpage.TabFragment;

import msgtab.Tab;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.CustomTabProvider {

    /**
     * Index-aligned with tabs; setTabs clears and refills both together.
     */
    public final List<PagerInfo.TabInfo> tabInfos = new ArrayList<>();
    public final List<Tab> tabs = new ArrayList<>();
    // selected tab
    public int selectedTabId = 0;
    public ViewModelStoreOwner viewModelOwner;
    public LifecycleOwner lifecycleOwner;

    public TabPagerAdapter(ViewModelStoreOwner viewModelStoreOwner,LifecycleOwner lifecycleOwner,FragmentManager fm) {
        super(fm);
        this.viewModelOwner = viewModelStoreOwner;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public int getCount() {
        return tabInfos.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns a new, unbound fragment; it is bound to its tab data in instantiateItem.
        return new TabFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabInfos.get(position).mTabName;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super returns either an existing fragment or one newly built by getItem. Binding on
        // every call keeps it matched to the current selectedTabId and entry.
        TabFragment fragment = (TabFragment) super.instantiateItem(container, position);
        fragment.bind(selectedTabId,tabInfos.get(position).mTabRequestId);
        return fragment;
    }

    @Override
    public View getTabView(int position) {
        Tab tab = getTab(position);
        return tab != null ? tab.getView() : null;
    }

    /**
     * 设置红点数字
     */
    public void updateRedDotNumbers(List<PagerInfo.TabInfo> datas) {
        // The update runs only when the new list, tabInfos and tabs are all non-empty and equal in
        // size. Any mismatch skips it entirely, because the positions would not line up.
        if (datas == null || datas.size() == 0 || tabInfos == null || tabInfos.size() == 0 || tabInfos.size() != datas.size()
                || tabs == null || tabs.size() == 0 || tabs.size() != datas.size()) {
            return;
        }

        for (int position = 0; position < datas.size(); position++) {
            PagerInfo.TabInfo n = datas.get(position);
            PagerInfo.TabInfo o = tabInfos.get(position);
            Tab tab = tabs.get(position);
            if (n != null && o != null && tab != null) {
                // A count is copied only when the same request id sits at that position. For
                // example, with equal ids an old count of 3 and a new count of 5 stores 5 and
                // refreshes the badge. A differing id leaves that position untouched.
                if (n.mTabRequestId == o.mTabRequestId && n.mRedDotNumber != o.mRedDotNumber) {
                    o.mRedDotNumber = n.mRedDotNumber;
                    applyRedDot(tab, position);
                }
            }
        }
    }

    public final void applyRedDot(Tab tab, int position) {
        // Out-of-range positions and null entries are ignored, so callers may pass any position.
        if (tab != null && tabInfos != null && tabInfos.size() > position && tabInfos.get(position) != null) {
            int redDot = tabInfos.get(position).mRedDotNumber;
            tab.setRedDotNumber(redDot);
        }
    }

    public void setTabs(int tabId, List<PagerInfo.TabInfo> datas, Context context) {
        selectedTabId = tabId;
        // Both lists are cleared even when datas is null, which leaves the adapter with zero
        // pages.
        tabInfos.clear();
        tabs.clear();
        if (datas != null) {
            tabInfos.addAll(datas);
            createTabs(tabInfos, context);
        }

        notifyDataSetChanged();
    }

    /**
     * Appends one Tab per entry in order, so tabs.get(i) matches data.get(i). With a null context,
     * views are left for createTabView to build later.
     */
    public final void createTabs(List<PagerInfo.TabInfo> data, Context context) {
        for (int i = 0; i < data.size(); i++) {
            Tab tab = new Tab(this.viewModelOwner,this.lifecycleOwner,data.get(i));
            if (context != null) {
                // 提前创建View
                tab.createView(context);
            }
            tabs.add(tab);
        }
    }

    /**
     * 获取TabView
     */
    @Override
    public View createTabView(ViewGroup parent, int position) {
        View tabView = null;

        // Builds the view on demand when it was not created in advance, then returns the cached
        // one. The position must lie inside tabs, or the list throws IndexOutOfBoundsException.
        if (tabs.get(position).getCachedView() == null) {
            tabs.get(position).createView(parent.getContext());
        }
        tabView = tabs.get(position).getCachedView();

        return tabView;
    }

    @Override
    public int getTabType(int position) {
        return 0;
    }

    public final Tab getTab(int position) {
        // A null result lets getTabView and the selection callbacks ignore positions that have no
        // tab.
        if (position < 0 || position >= tabs.size()) {
            return null;
        }
        return tabs.get(position);
    }

    /**
     * Tab被选中
     */
    @Override
    public void onTabSelected(int position) {
        // After the tab's own selection handling, its badge is refreshed from the count stored in
        // tabInfos.
        Tab tab = getTab(position);
        if (tab != null) {
            tab.onSelected();
            applyRedDot(tab, position);
        }
    }

    @Override
    public int getTabWeight(int position) {
        return 0;
    }

    @Override
    public void onTabUnselected(int position) {
        Tab tab = getTab(position);
        if (tab != null) {
            tab.onUnselected();
            applyRedDot(tab, position);
        }
    }
}
