/*
 * Receives each page's results, with a finish flag, and its custom events.
 */
package pay.page;

import android.content.Intent;

public interface PayPageListener {

    void onPageResult(BasePayPresenter page, int requestCode, int resultCode, Intent data, boolean finish);

    void onEvent(BasePayPresenter page, int eventCode, Object data);

}
