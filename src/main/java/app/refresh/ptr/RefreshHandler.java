/*
 * Callbacks: checkCanDoRefresh decides whether a pull may start a refresh, and onRefreshBegin runs
 * when a refresh starts.
 */
package app.refresh.ptr;

import android.view.View;

import com.didi.sdk.business.core.msg.msgbox.view.widgets.refresh.RefreshLayout;

public interface RefreshHandler {
    void onRefreshBegin(final RefreshLayout frame);

    /* 检查是否可以刷新*/
    boolean checkCanDoRefresh(final RefreshLayout frame, final View content, final View header);
}
