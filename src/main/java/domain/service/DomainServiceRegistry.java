/*
 * Keeps one shared registry of IDomainService plugins keyed by alias, sends domain events out to
 * them, and hands suffix storage to DomainSuffixCache. loadServices must run first, because until
 * it does the map is empty and every notify call does nothing. Broadcasts visit services in the
 * order they were loaded.
 */
package domain.service;

import android.content.Context;
import android.os.Bundle;

import com.didiglobal.domainservice.IDomainService;

import domainutil.AppLogger;
import loader.PluginLoader;
import spi.ServiceProvider;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class DomainServiceRegistry {

    public static DomainServiceRegistry INSTANCE = new DomainServiceRegistry();

    public static DomainServiceRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Insertion-ordered, so broadcasts reach services in discovery order; a repeated alias
     * replaces the earlier service but keeps its original slot.
     */
    public Map<String, IDomainService> services = new LinkedHashMap<>();

    public void loadServices() {
        int count = 0;
        for (Iterator iterator = PluginLoader.load(IDomainService.class).iterator(); iterator.hasNext();) {
            IDomainService item = (IDomainService) iterator.next();
            AppLogger.log("found domainservice: " + item);
            ServiceProvider sp = item.getClass().getAnnotation(ServiceProvider.class);
            // A service without the annotation gets a fallback name built from the running count
            // of all items, so the third item found, if unannotated, becomes "unknown2".
            String alias = "unknown" + count;
            if (sp != null) {
                alias = sp.alias();
            }
            count += 1;
            services.put(alias, item);
        }
    }


    public void notifySwitchEventDefault(Bundle param) {
        notifySwitchEvent(DomainEventType.EVENT_TYPE_0, param);
    }

    public void notifySwitchEvent(int domainSwichTransType, Bundle param) {
        for (String key : services.keySet()) {
            services.get(key).onNotifyDomainSwitchEvent(domainSwichTransType, param);
        }
    }

    public final void setDomainSuffixAndNotify(Context context, String domainSuffix, Bundle param) {
        // The change notice goes out before the switch event of type 1, so listeners see the new
        // suffix before the switch event.
        notifyDomainChanged(domainSuffix);
        notifySwitchEvent(DomainEventType.EVENT_TYPE_1, param);

    }

    /**
     * 获取缓存中的域名后缀
     */
    public String getDomainSuffix(Context context) {
        String suffix = DomainSuffixCache.getDomainSuffix(context);
        return suffix;
    }

    /**
     * 域名变更
     */
    public void notifyDomainChanged(String domainSuffix) {
        for (String key : services.keySet()) {
            services.get(key).onNotifyDomainChanged(domainSuffix);
        }
    }

    public void notifyDomainChangedTo(String domainSuffix, String lib) {
        // An alias that is not in the map is skipped without any notice.
        if (services.containsKey(lib)) {
            services.get(lib).onNotifyDomainChanged(domainSuffix);
        }

    }

    /**
     * 设置域名后缀
     */
    public boolean setDomainSuffix(Context context, String newDomainSuffix) {

        return DomainSuffixCache.setDomainSuffix(context, newDomainSuffix);

    }

    /**
     * 保存在本地获取 域名后缀 字段
     */
    public String getDomainSuffix(Context context, String defaultValue) {
        return DomainSuffixCache.readDomainSuffix(context, defaultValue);

    }
}
