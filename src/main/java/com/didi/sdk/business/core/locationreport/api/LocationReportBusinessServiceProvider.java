/*
 * Declares the contract for a location-report implementation: lifecycle calls, listener
 * registration, an optional order filter and a business status. This is the type
 * LocationReportBusinessService asks PluginLoader for, and @ServiceMarker tags it for that lookup.
 */
package com.didi.sdk.business.core.locationreport.api;

import androidx.annotation.Nullable;

import com.didi.sdk.business.core.broadorder.api.model.FilterOrderI;
import com.didi.sdk.business.core.locationreport.api.interfaces.IReportListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import servicemarker.ServiceMarker;

@ServiceMarker
public interface LocationReportBusinessServiceProvider {

    /**
     * Values accepted by setBizStatus; with CLASS retention the annotation is kept in bytecode for
     * tooling but is not readable through reflection at runtime.
     */
    @Retention(RetentionPolicy.CLASS)
    @interface BizStatus {
        int statusIdle = 1;
        int statusRunning = 9999;
        /**
         * Derived from statusRunning, so it equals 10000 and shifts if statusRunning is changed.
         */
        int statusError = statusRunning + 1;
    }

    /**
     * 初始化位置上报服务组件
     */
    void init();
    void reset();

    /**
     * 添加位置上报监听器
     * @param listener 位置上报回调接口
     */
    void addListener(IReportListener listener);

    /**
     *  设置当前订单过滤条件
     *
     * @param order 订单过滤条件接口
     */
    void setFilterOrder(@Nullable FilterOrderI order);


    /**
     * 删除position监听器
     * @param listener 位置上报回调接口
     */
    void removeListener(IReportListener listener);

    /**
     * 设置bizState
     * @param bizStatus 业务状态
     */
    void setBizStatus(@LocationReportBusinessServiceProvider.BizStatus int bizStatus);


    /**
     * 获取IReportListener列表
     * @return 位置上报等监听列表
     */
    List<IReportListener> getListeners();

    /**
     * 启动位置上报服务
     */
     void start();

    /**
     * 停止位置上报服务
     */
    void stop();

    /**
     * 释放位置上报服务
     */
    void release();


}
