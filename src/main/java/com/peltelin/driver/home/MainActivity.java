/*
 * Shows the home message list and, for the activity's lifetime, runs the memory timer and holds
 * the voice tab handler. onCreate builds the list and adapter, reports the page load and the
 * previous run's end, starts the timer, installs the handler, posts the notification-permission
 * request and runs the upgrade check. onResume and the adapter's callback both rebuild the list
 * from MsgHelper. onDestroy cancels the timer, clears the handler and lets the report manager
 * clean up.
 */
package com.peltelin.driver.home;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.core.home.HHHomeListAdapter;
import com.didi.sdk.business.core.home.api.HomeListModel;
import com.didi.sdk.business.core.home.util.HomeReport;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didichuxing.upgrade.sdk.UpgradeChecker;
import com.peltelin.driver.R;
import com.peltelin.driver.other.recoverreport.RecoverReportManager;
import com.peltelin.driver.util.MemoryDetectManager;
import com.peltelin.driver.util.NotificationPermissionManager;

import java.util.ArrayList;
import java.util.List;

import app.homemsg.MsgHelper;
import app.voice.TabCache;
import app.voice.TabVoiceHandler;
import home.msg.HomeMsgViewHolderFactory;

/**
 * The home screen: the home message cards from the message store over the control panel; while
 * it lives, memory is watched and the last run's end is reported. It checks for a new version once
 * it is created.
 */
public class MainActivity extends BaseRawActivity {

    private HHHomeListAdapter listAdapter;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RecyclerView list = findViewById(R.id.home_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // A message read from a card may change the store, so the cards are read again.
        listAdapter = new HHHomeListAdapter(new HomeMsgViewHolderFactory(), msgCount -> refreshMessages(),
                HomeReport.PAGE_TYPE_HOME);
        list.setAdapter(listAdapter);
        emptyView = findViewById(R.id.home_msg_empty);
        HomeReport.INSTANCE.reportMainPageLoadSuccess();
        RecoverReportManager.INSTANCE.reportTerminate();
        MemoryDetectManager.INSTANCE.startTimer();
        TabCache.getInstance().setHandler(new TabVoiceHandler(this));
        // Asked once the screen is up, so that the prompt belongs to this activity.
        getWindow().getDecorView().post(NotificationPermissionManager::requestNotificationPermission);
        new UpgradeChecker(this).check();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is read again on every resume, so messages that arrived while the screen was
        // hidden appear.
        refreshMessages();
    }

    /** Shows the valid messages of the store, newest first (none while logged out). */
    public void refreshMessages() {
        List<HomeMsg> msgs = MsgHelper.queryMsgs();
        List<HomeListModel.HomeListItem> items = new ArrayList<>();
        // A null result from the query is treated as no messages, so the empty view shows.
        if (msgs != null) {
            for (HomeMsg msg : msgs) {
                // Every message is wrapped as a TYPE_MSG item, keeping the query's order.
                items.add(new HomeListModel.HomeListItem(HomeListModel.TYPE_MSG, msg));
            }
        }
        listAdapter.setItems(items);
        // The empty view shows only for zero items; one or more items hide it.
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        MemoryDetectManager.INSTANCE.cancelTimer();
        // Cleared so that TabCache no longer holds a handler built on this destroyed activity.
        TabCache.getInstance().setHandler(null);
        RecoverReportManager.INSTANCE.onDestroy();
        super.onDestroy();
    }
}
