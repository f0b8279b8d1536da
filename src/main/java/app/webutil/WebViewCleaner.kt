/*
 * Tears down WebViews by pausing page media, detaching the view from its parent, clearing its
 * children and destroying it; the FusionWebView variant then also calls its own release.
 */
package app.webutil

import android.view.ViewGroup
import android.webkit.WebView
import com.didi.onehybrid.container.FusionWebView
import kotlin.jvm.JvmStatic

class WebViewCleaner {
    companion object {
        /**
         * Release a [WebView].
         *
         * Stop playback of audio and video.
         */
        @JvmStatic
        fun releaseWebView(webView: WebView?): Boolean {
            // A null view returns false; a non-null view always returns true, because no step
            // reports failure.
            if (webView == null) {
                return false
            }
            // pause every audio and video element on the page before destroying
            webView.loadUrl("javascript:(function(){Array.prototype.slice.call(document.getElementsByTagName('audio')).concat(Array.prototype.slice.call(document.getElementsByTagName('video'))).forEach(function(av){try{av.pause();}catch(e){console.log(e.stack);}});})();")
            webView.clearFocus()
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.removeAllViews()
            webView.destroy()
            return true
        }

        @JvmStatic
        fun releaseFusionWebView(webView: FusionWebView?): Boolean {
            if (webView == null) {
                return false
            }
            // The generic teardown, including destroy, runs before the FusionWebView-specific
            // release.
            releaseWebView(webView)
            webView.release()
            return true
        }
    }
}
