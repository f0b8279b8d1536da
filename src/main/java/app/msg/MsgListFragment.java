/*
 * Builds the tab pager when the view is created and shows the cached tabs at once. It then follows
 * the view model: new tab lists go to onTabs, and a change of current type shows the empty view
 * while the adapter has no pages. Binding a ParamsManager for DEFAULT_TAB's first page is the last
 * step, after both observers are in place.
 */
package app.msg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.didi.sdk.business.core.msg.api.model.PagerInfo;
import com.didi.sdk.business.core.msg.msgbox.view.tab.PagerSlidingTabStrip;
import com.peltelin.driver.R;

import java.util.ArrayList;
import java.util.List;

import app.msg.tabs.TabPagerAdapter;
import gj.ParamsManager;
import msglist.MsgViewModel;
import tabcache.TabCache;

/**
 * The message box's tabs, one page of messages each. The tabs are the ones kept from the last
 * start until the first page of the default tab lists them again; later pages update their red
 * dots.
 */
public class MsgListFragment extends Fragment {

    /** The tab loaded to learn the box's tabs. */
    public static final int DEFAULT_TAB = 0;

    private TabPagerAdapter adapter;
    private PagerSlidingTabStrip tabStrip;
    private View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_msg_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        tabStrip = view.findViewById(R.id.msg_tab_strip);
        emptyView = view.findViewById(R.id.msg_box_empty);
        ViewPager pager = view.findViewById(R.id.msg_view_pager);
        adapter = new TabPagerAdapter(this, getViewLifecycleOwner(), getChildFragmentManager());
        pager.setAdapter(adapter);
        // setViewPager reads the pager's adapter, so the adapter must be set on the pager first.
        tabStrip.setViewPager(pager);
        // Cached tabs appear before any reply arrives; onTabs ignores an empty cache.
        onTabs(TabCache.getInstance().getTabs());
        MsgViewModel boxViewModel = new ViewModelProvider(this).get(MsgViewModel.class);
        boxViewModel.getTabs().observe(getViewLifecycleOwner(), this::onTabs);
        boxViewModel.getCurrentType().observe(getViewLifecycleOwner(),
                type -> emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE));
        ParamsManager paramsManager = new ParamsManager(DEFAULT_TAB);
        boxViewModel.bindParams(paramsManager, paramsManager.firstPage());
    }

    public TabPagerAdapter getAdapter() {
        return adapter;
    }

    /** New tabs rebuild the pages; the same tabs only update their red dots. */
    public void onTabs(List<PagerInfo.TabData> tabs) {
        // A null or empty list keeps the pages already shown rather than clearing them.
        if (tabs == null || tabs.isEmpty()) {
            return;
        }
        boolean same = adapter.tabInfos.size() == tabs.size();
        for (int i = 0; same && i < tabs.size(); i++) {
            // Tabs match only by mTabRequestId, in order. Old [1, 2] with new [1, 2] updates the
            // red dots; new [2, 1] or [1, 3] rebuilds the pages.
            same = adapter.tabInfos.get(i).mTabRequestId == tabs.get(i).mTabRequestId;
        }
        if (same) {
            adapter.updateRedDotNumbers(new ArrayList<>(tabs));
        } else {
            // Rebuilding keeps adapter.selectedTabId. requireContext throws IllegalStateException
            // if the fragment is no longer attached.
            adapter.setTabs(adapter.selectedTabId, new ArrayList<>(tabs), requireContext());
        }
        emptyView.setVisibility(View.GONE);
    }
}
