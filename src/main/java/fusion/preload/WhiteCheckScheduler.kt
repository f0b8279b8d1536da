/*
 * Runs WhiteCheckUtil's check once a page signals that its DOM content has loaded. The JavaScript
 * callback posts a read of the container's original URL to the view's thread, then schedules the
 * check one second later on a background executor, using a checker stored in the container's extra
 * data.
 */
package fusion.preload

import android.os.Build
import android.webkit.JavascriptInterface
import androidx.annotation.RequiresApi
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import com.didi.onehybrid.util.WhiteCheckUtil
import com.didi.onehybrid.util.WhiteCheckUtil.CheckScene
import fusion.container.FusionWebContainer
import executor.BackgroundExecutor
import logging.FusionLogger
import java.util.concurrent.TimeUnit

class WhiteCheckScheduler internal constructor(
    private val view: FusionWebContainer,
    private val fusionRuntimeInfo: FusionRuntimeInfo
) {

    @JavascriptInterface
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun onDomContentLoaded() {
        FusionLogger.info("WhiteCheckUtil", "onDomContentLoaded")
        var url = ""
        // url is written by the posted read on the view's thread and read by the scheduled task
        // when it runs, with a null URL stored as an empty string.
        view.getView().post { url = view.originalUrl ?: "" }
        BackgroundExecutor.executor.schedule({
            val checker = view.getExtraData("whiteChecker")
            val whiteCheckUtil = checker as? WhiteCheckUtil
            FusionLogger.info("WhiteCheckUtil", whiteCheckUtil.toString())
            // The check is skipped when no "whiteChecker" entry exists or the entry is not a
            // WhiteCheckUtil.
            if (whiteCheckUtil != null) {
                whiteCheckUtil.check(
                    view,
                    CheckScene.DOM_CONTENT_LOADED,
                    url,
                    fusionRuntimeInfo
                )

            }
        }, 1000, TimeUnit.MILLISECONDS)
    }


}
