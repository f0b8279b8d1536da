/*
 * Forwards each location-report call to one provider implementation that PluginLoader supplies
 * when the singleton is built. Callers therefore use one fixed entry point whatever implementation
 * is plugged in. The nested holder class creates the instance on the first getInstance call. Each
 * method does nothing when the provider field is null, except getListeners, which then returns
 * null.
 */
package com.didi.sdk.business.core.locationreport.api;

import com.didi.sdk.business.core.broadorder.api.model.FilterOrderI;
import com.didi.sdk.business.core.locationreport.api.interfaces.IReportListener;

import java.util.List;

import serviceloader.PluginLoader;

public final class LocationReportBusinessService implements LocationReportBusinessServiceProvider{
    public final LocationReportBusinessServiceProvider provider;

    /**
     * The JVM initializes the Singleton holder only on first access, so the PluginLoader lookup
     * runs on the first call here and not when this class loads.
     */
    public static final LocationReportBusinessService getInstance() {
        return Singleton.INSTANCE;
    }

    public static final class Singleton {

        public static final LocationReportBusinessService INSTANCE = new LocationReportBusinessService(null);

        private Singleton() {}
    }

    /**
     * The marker argument is ignored and only selects this overload, and the holder passes null;
     * the work is done by the private constructor.
     */
    public LocationReportBusinessService(SingletonConstructorMarker marker) {
        this();
    }

    private LocationReportBusinessService() {
        // The provider is resolved once and the field is final, so the implementation cannot
        // change for the life of the instance.
        provider = PluginLoader.getService(LocationReportBusinessServiceProvider.class).newInstance();
    }

    @Override
    public final void init(){
        if(provider != null) {
            provider.init();
        }
    }

    @Override
    public final void reset(){
        if(provider != null) {
            provider.reset();
        }
    }

    @Override
    public final void addListener(IReportListener listener){
        if(provider != null) {
            provider.addListener(listener);
        }
    }

    @Override
    public final void setFilterOrder(FilterOrderI order){
        if(provider != null) {
            provider.setFilterOrder(order);
        }
    }

    @Override
    public final void removeListener(IReportListener listener){
        if(provider != null) {
            provider.removeListener(listener);
        }

    }

    @Override
    public final void setBizStatus(int bizStatus) {
        if(provider != null) {
            provider.setBizStatus(bizStatus);
        }
    }

    @Override
    public final List<IReportListener> getListeners() {
        // Callers get null rather than an empty list when there is no provider, so they must check
        // for null before iterating.
        return provider != null ? provider.getListeners() : null;
    }

    @Override
    public final void start() {
        if(provider != null) {
            provider.start();
        }

    }

    @Override
    public final void stop(){
        if(provider != null) {
            provider.stop();
        }
    }

    @Override
    public final void release() {
        if(provider != null) {
            provider.release();
        }
    }
}
