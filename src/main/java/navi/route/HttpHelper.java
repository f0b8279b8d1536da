/*
 * Fetches a URL's response body as bytes through NetUtil, by GET or by POST with a byte body; a
 * null response becomes null, and exceptions from NetUtil reach the caller.
 */
package navi.route;

import com.didi.hawaii.net.NetUtil;

public class HttpHelper {

    public static byte[] getBytes(String url) throws Exception {
        NetUtil.NetResponse response = NetUtil.doGet(url);
        if (response == null) {
            return null;
        }
        return response.bytResponse;
    }

    public static byte[] postBytes(String url, byte[] postData) throws Exception {
        NetUtil.NetResponse response = NetUtil.doPost(url, postData);
        if (response == null) {
            return null;
        }
        return response.bytResponse;
    }

}
