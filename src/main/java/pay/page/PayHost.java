/*
 * Contract for the host of pay pages: it starts, attaches and removes pages, finds them by id or
 * as current or top page, and supplies its Activity.
 */
package pay.page;

import android.app.Activity;
import android.content.Intent;

public interface PayHost {

    /**
     * 跳转 BasePayPresenter
     */
    void startPage(BasePayPresenter page, int requestCode);

    Activity getContext();

    void attachPage(BasePayPresenter page);

    void removePage(BasePayPresenter page);

    boolean isTopPage(BasePayPresenter page);

    BasePayPresenter getPage(int pageId);

    BasePayPresenter getCurrentPage();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
