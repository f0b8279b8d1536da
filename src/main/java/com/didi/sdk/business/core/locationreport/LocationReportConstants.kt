/*
 * Holds shared constants for location reporting: parameter keys, a cap on locations per track
 * upload, a location age limit and two request type codes.
 */
package com.didi.sdk.business.core.locationreport

class LocationReportConstants {
    companion object {

        const val PARAM_COLLECT_INFO: String = "param_collect_info"

        //每次上传轨迹的最大条数
        const val DEFAULT_UPLOAD_LOCATION_MAX_NUMBER = 500

        //允许的时间误差，过滤掉过老的定位
        const val DEFAULT_MAX_LOC_AGE = Int.MAX_VALUE

        //上传轨迹请求
        const val REQ_UP_ORDR_TRACK = 10

        //上传基本信息请求
        const val REQ_UP_BASIC_INFO = 12

        const val PARAMS_OID= "params_oid"

    }
}
