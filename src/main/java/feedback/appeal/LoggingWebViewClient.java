/*
 * WebViewClient subclass that hooks the page-started and page-finished events and passes each one
 * on to the base WebViewClient, so default page loading behavior is kept.
 */
package feedback.appeal;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class LoggingWebViewClient extends WebViewClient {

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        new StringBuilder().append("onPageStarted, url===").append(url);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        new StringBuilder().append("onPageFinished, url===").append(url);
        super.onPageFinished(view, url);
    }

}
