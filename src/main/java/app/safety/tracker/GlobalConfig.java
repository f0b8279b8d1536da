/*
 * Holds process-wide HTTP settings in static fields: gateway URLs, app key, app secret and extra
 * KOP headers. Setters guard against unwanted overwrites. The two apply methods copy values from
 * an IEnvContext and an ITrackerContext, and later calls to the static getters read what they set.
 */
package app.safety.tracker;

import android.text.TextUtils;

import com.didichuxing.tracklib.IEnvContext;
import com.didichuxing.tracklib.ITrackerContext;

import java.util.HashMap;
import java.util.Map;

public class GlobalConfig {
    /**
     * The static block gives gatewayUrl the same starting value as defaultGatewayUrl. Only
     * gatewayUrl can change later, so the default keeps the initial address.
     */
    public static final String defaultGatewayUrl;
    public static String gatewayUrl;
    public static final String kopGatewayUrl;
    /**
     * Null until setKopHeaders runs, so getKopHeaders can return null.
     */
    public static Map<String, String> kopHeaders;
    static {
        defaultGatewayUrl = "https://gateway.example:443/gateway?";
        gatewayUrl = "https://gateway.example:443/gateway?";
        kopGatewayUrl = "https://kop-gateway.example:443/kop_osim/gateway?";
    }

    /**
     * Empty until set. The setter rejects only null, so an empty string can also be set on
     * purpose.
     */
    public static String appKey = "";

    public static String appSecret = "";

    /**
     *
     * @param url rpc业务url地址，为空时不修改
     */
    public static void setGatewayUrl(String url){
        if (!TextUtils.isEmpty(url)){
            gatewayUrl = url;
        }
    }

    /**
     * 获取rpc业务url地址
     */
    public static String getGatewayUrl(){
        return gatewayUrl;
    }

    /**
     * 获取rpc业务AppKey
     */
    public static String getAppKey(){
        return appKey;
    }

    /**
     * 设置rpc业务AppKey，为null时不修改
     * @param key
     */
    public static void setAppKey( String key){
        if (key != null) {
            appKey = key;
        }
    }

    /**
     * 获取密钥
     */
    public static String getAppSecret() {
        return appSecret;
    }

    /**
     * 设置密钥，为null时不修改
     */
    public static void setAppSecret(String appSecret) {
        if (appSecret != null) {
            GlobalConfig.appSecret = appSecret;
        }
    }

    /**
     * 获取rpc业务需要在http协议头设置的属性集合
     */
    public static Map<String, String> getKopHeaders(){
        return kopHeaders;
    }

    /**
     * 设置rpc业务请求头属性（复制传入的集合）
     * @param extraHeader
     */

    public static void setKopHeaders(Map<String, String> extraHeader){
        // The HashMap copy constructor throws NullPointerException on null, so extraHeader must
        // not be null. Later changes to the caller's map do not reach kopHeaders.
        kopHeaders = new HashMap<>(extraHeader);
    }

    /**
     * http 请求 配置上下文
     */
    public static void applyEnvContext(IEnvContext envContext){
        // A null context changes nothing. An empty URL keeps the current gateway, but the headers
        // are still replaced, and a null header map would throw.
        if(envContext != null) {
            String url = envContext.getUrlKop();
            setGatewayUrl(url);
            setKopHeaders(envContext.getKopHeaders());
        }
    }

    /**
     *  http 请求 配置上下文
     */
    public static void applyTrackerContext(ITrackerContext tc){
        // Key and secret are checked only for null, so empty strings from the context overwrite
        // earlier values. The gateway URL works differently, since its setter also ignores an
        // empty value.
        if(tc != null) {
            GlobalConfig.setAppKey(tc.getAppKey());
            GlobalConfig.setAppSecret(tc.getAppSecret());
        }
    }
}
