/*
 * Static helpers for number and file-size formatting, short toasts, the platform SDK level and
 * checking a WebView's current URL against a fixed domain list. validateUrl reads the URL and
 * passes it to isTrustedHost, which rebuilds the list through initTrustedDomains on every call and
 * compares the URL's host with each entry in turn.
 */
package feedback.core;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import com.didichuxing.omega.sdk.feedback.util.SwarmUtil;

import java.math.BigDecimal;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class FeedbackUtils {

    /**
     * Goes through the double's shortest decimal string, not its exact binary value, so 1.005
     * becomes "1.005" and rounds half-up to "1.01"; NaN or infinity make the BigDecimal
     * constructor throw NumberFormatException.
     */
    public static String formatTwoDecimals(double number) {
        BigDecimal bigDecimal = new BigDecimal(number + "");
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Returns false for a null view or a host not matched by isTrustedHost; the current URL is
     * checked, after any redirects.
     */
    public static boolean validateUrl(WebView webView) {
        boolean valid = false;
        if (webView != null) {
            // getUrl can return null before any page loads; isTrustedHost then fails to parse it
            // and returns false.
            String url = webView.getUrl();
            Logger.logDebug("validateUrl:" + url);
            valid = isTrustedHost(url);
        }

        Logger.logDebug("validateUrl:" + valid);
        return valid;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Toast.makeText needs a thread with a Looper, so call this from the main thread.
     */
    public static void showToast(final String msg) {
        Toast.makeText(SwarmUtil.getApplication(), msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * Uses 1024-based units and picks the largest unit in which the value is at least 1: 500 gives
     * "500B", 1536 gives "1.50KB", and anything from 1 GB up stays in GB however large. Negative
     * input prints as plain bytes.
     */
    public static String formatFileSize(long bytes) {
        long kb = 1024;
        long mb = kb * 1024;
        long gb = mb * 1024;

        double k = bytes * 1.0D / kb;
        if (k < 1) {
            return bytes + "B";
        } else {
            double m = bytes * 1.0D / mb;
            if (m < 1) {
                return formatTwoDecimals(k) + "KB";
            } else {
                double g = bytes * 1.0D / gb;
                if (g < 1) {
                    return formatTwoDecimals(m) + "MB";
                } else {
                    return formatTwoDecimals(g) + "GB";
                }
            }
        }
    }

    /**
     * Each initTrustedDomains call replaces this with a new list.
     */
    public static List<String> trustedDomains;

    public static List<String> initTrustedDomains() {
        trustedDomains = new ArrayList<>();
        trustedDomains.add("alpha.example");
        trustedDomains.add("cmbchina.com");
        trustedDomains.add("app.bravo.example");
        trustedDomains.add("charlie.example");
        trustedDomains.add("delta.example");
        trustedDomains.add("echo.example");
        trustedDomains.add("foxtrot.example");
        trustedDomains.add("golf.example");
        trustedDomains.add("hotel.example");
        trustedDomains.add("india.example");
        trustedDomains.add("juliet.example");
        trustedDomains.add("kilo.example");
        trustedDomains.add("lima.example");
        trustedDomains.add("mike.example");
        trustedDomains.add("november.example");
        trustedDomains.add("cdn.oscar.example");
        trustedDomains.add("papa.example");
        trustedDomains.add("graph.qq.com");
        trustedDomains.add("portal.quebec.example");
        trustedDomains.add("romeo.example");
        trustedDomains.add("web.bravo.example");
        trustedDomains.add("web.bravo.example");
        trustedDomains.add("test.bravo.example");
        trustedDomains.add("render-pre.alipay.com");
        trustedDomains.add("render.alipay.com");
        trustedDomains.add("sierra.example");
        trustedDomains.add("go.echo.example");
        trustedDomains.add("demo.quebec.example");
        trustedDomains.add("oscar.example");
        trustedDomains.add("tango.example");
        trustedDomains.add("uniform.example");
        trustedDomains.add("quebec.example");
        trustedDomains.add("victor.example");
        trustedDomains.add("whiskey.example");
        trustedDomains.add("xray.example");
        trustedDomains.add("zmxy.com.cn");
        return trustedDomains;
    }

    /**
     * True when the lower-cased host equals an entry or ends with a dot plus that entry:
     * a.alpha.example matches alpha.example, but xalpha.example does not.
     */
    public static boolean isTrustedHost(String url) {
        List<String> trustedDomains = initTrustedDomains();
        boolean isTrusted = false;
        for (String domain : trustedDomains) {
            try {
                URI uri = new URI(url);
                if (uri.getScheme() == null) {
                    uri = new URI("http://" + url);
                }
                final String host = uri.getHost();
                if (TextUtils.isEmpty(host)) {
                    // An empty host ends the loop, leaving the result false.
                    break;
                }

                domain = domain.toLowerCase();
                final String newHost = host.toLowerCase();
                isTrusted = newHost.endsWith("." + domain) || newHost.equals(domain);
                if (isTrusted) {
                    break;
                }
            } catch (Exception ignored) {
                // A parse failure, a null url included, ends the loop with the result false.
                break;
            }
        }
        return isTrusted;
    }


}
