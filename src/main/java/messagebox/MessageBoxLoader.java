/*
 * Fetches one page of message-box data from the driver API and passes it to the caller's callback.
 * Before each fetch, the handle of the previous request, kept in a shared static field, is
 * cancelled. On a response, each listed message is prepared, and the server's tabs are cached when
 * errno is 0 and at least one tab came back. Otherwise the caller gets a new result that holds
 * only the cached tabs. Errors are forwarded unchanged.
 */
package messagebox;

import android.content.Context;

import androidx.annotation.Nullable;

import com.didi.sdk.business.api.ServerConfig;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.business.core.msg.api.model.PagerInfo;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.ArrayList;

import tabcache.TabCache;

public class MessageBoxLoader {

    /**
     * Handle returned by the latest request call; nothing here resets it to null after completion
     * or cancellation.
     */
    public static Object pendingRequest;

    public static void fetchMessageBox(Context context, int type, int pageNo, int pageSize,
                                       final NetRequestCallback<PagerInfo> callback) {
        // Cancels any earlier request held in pendingRequest before the new one is issued.
        cancelPending();

        NetParam param = new NetParam.Builder()
                .setPath("dMessageBox/index")
                .setUrl(ServerConfig.getInstance().getDriverApiUrl())
                .setRetry(true)
                .setThreadType(ThreadType.WORKER)
                .addParam("type", type)
                .addParam("page_no", pageNo)
                .addParam("page_size", pageSize)
                .build();

        pendingRequest = NetRequestManager.getInstance().request(param, new NetRequestCallback<PagerInfo>() {
            @Override
            public void onReceiveResponse(@Nullable String startText, PagerInfo response) {
                // Messages are prepared even when the tab check below fails, but the fallback
                // result drops this message list.
                if (response != null && response.data != null && response.data.mList != null) {
                    for (HomeMsg msg : response.data.mList) {
                        msg.prepare();
                    }
                }
                PagerInfo pagerInfo;
                // Example: errno 0 with two tabs caches both and passes the server response
                // through; a nonzero errno or an empty tab list yields a fresh PagerInfo with only
                // the cached tabs and no messages.
                if (response != null && response.data != null
                        && response.errno == 0
                        && response.data.mTabDatas != null
                        && response.data.mTabDatas.size() > 0) {
                    TabCache.getInstance().saveTabs(response.data.mTabDatas);
                    pagerInfo = response;
                } else {
                    // No usable tabs from the server: fall back to the cached ones
                    pagerInfo = new PagerInfo();
                    pagerInfo.data = new PagerInfo.PagerData();
                    pagerInfo.data.mTabDatas = new ArrayList<>();
                    pagerInfo.data.mTabDatas.addAll(TabCache.getInstance().getTabs());
                }
                // A fallback result still arrives through onReceiveResponse, so callers see a
                // success that carries cached tabs.
                callback.onReceiveResponse(startText, pagerInfo);
            }

            @Override
            public void onReceiveError(@Nullable String endText, BaseNetResponse netResponse) {
                callback.onReceiveError(endText, netResponse);
            }
        });
    }

    /**
     * Does nothing before the first fetch; otherwise hands the stored handle to the request
     * manager.
     */
    public static void cancelPending() {
        if (pendingRequest != null) {
            NetRequestManager.getInstance().cancelRequest(pendingRequest);
        }
    }

}
