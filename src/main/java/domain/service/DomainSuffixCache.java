/*
 * Stores the domain suffix in shared preferences and mirrors it in a volatile static field, so
 * later reads skip the preference lookup. The field is updated only after the preference write
 * succeeds.
 */
package domain.service;

import android.content.Context;
import android.text.TextUtils;

import domainutil.AppLogger;
import domainutil.SharedPrefsHelper;

public class DomainSuffixCache {
    public static final String DEFAULT_DOMAIN_SUFFIX = "g";


    public static final String DOMAIN_SUFFIX_KEY = "global_sp_key_domain_suffix";

    public static volatile String domainSuffix;

    /**
     * 保存域名后缀， 保存在本地
     **/
    public static boolean setDomainSuffix(Context context, String domainSuffix) {
        // Null or empty suffixes are rejected with false, and nothing is written.
        if (TextUtils.isEmpty(domainSuffix)) {
            AppLogger.log("Invalid cache domain suffix value " + domainSuffix);
            return false;
        }
        return saveDomainSuffix(context, domainSuffix);
    }

    /**
     * @return 获取域名后缀
     */
    public static String getDomainSuffix(Context context) {
        return readDomainSuffix(context, DEFAULT_DOMAIN_SUFFIX);
    }

    public static boolean saveDomainSuffix(Context context, String domainSuffix) {
        boolean result = SharedPrefsHelper.putString(context, DOMAIN_SUFFIX_KEY, domainSuffix);
        if (result) {
            DomainSuffixCache.domainSuffix = domainSuffix;
        }
        return result;
    }

    public static String readDomainSuffix(Context context, String defValue) {
        if (!TextUtils.isEmpty(domainSuffix)) {
            return domainSuffix;
        }
        // A stored value equal to the default is returned but not cached: with default "g",
        // reading "g" leaves the field unset, so each later read queries preferences again.
        Object value = SharedPrefsHelper.get(context, DOMAIN_SUFFIX_KEY, defValue);
        if (value instanceof String) {
            String stored = (String) value;
            if (!stored.equals(defValue)) {
                domainSuffix = stored;
            }
            return stored;
        }
        // A result that is not a String yields an empty string, which makes hasDomainSuffix return
        // false.
        return "";
    }

    public static boolean hasDomainSuffix(Context context) {
        String cache = getDomainSuffix(context);
        return !TextUtils.isEmpty(cache);
    }
}
