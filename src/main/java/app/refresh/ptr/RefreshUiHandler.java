/*
 * UI callbacks for reset, prepare, begin and complete, plus position changes that carry the touch
 * flag, a status byte and the indicator.
 */
package app.refresh.ptr;

import com.didi.sdk.business.core.msg.msgbox.view.widgets.refresh.RefreshLayout;

public interface RefreshUiHandler {

    void onUIReset(RefreshLayout frame);

    void onUIRefreshPrepare(RefreshLayout frame);

    void onUIRefreshBegin(RefreshLayout frame);

    void onUIRefreshComplete(RefreshLayout frame);

    void onUIPositionChange(RefreshLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);

}
