/*
 * Shared compile-time constants for the web container: load-source codes, external-module keys,
 * offline-download event values, string error codes, sensitive-parameter and performance report
 * keys, cache sizing, response-header tags and a JavaScript template that writes page metrics into
 * the page. It declares no types or functions, so it holds no state and needs no call order.
 */
package dratetia.config

/**
 * 加载webview类型
 */
const val SYSTEM = 0x04
/**
 * The load-type codes are distinct Ints from 1 to 5, so each can be matched exactly in a
 * comparison or a when branch.
 */
const val HTTP = 0x03
const val DISK = 0x02
const val OFFLINE = 0x01
const val ACTIVE = 0x05

/**
 *外部模块key
 */
const val WHITE_CHECKER = "whiteChecker" //白名单检查器
const val WEB_ASSEMBLER = "webAssembler"
const val WEB_DELEGATE = "webDelegate"

/**
 * 离线包下载结果类型
 */
const val FUSION_OFFLINE_DOWNLOAD_EVENT = "1"
/**
 * The download and default event values are Strings ("1" and "0"), while the message code below is
 * an Int, so they cannot be used in place of one another.
 */
const val FUSION_OFFLINE_DEF_EVENT = "0"
const val FUSION_OFFLINE_DOWNLOAD_EVENT_MSG = 10023

const val FUSION_OFFLINE_EVENT_TYPE = "fusion_offline_event_type"
const val FUSION_OFFLINE_EVENT_BROADCAST_RECEIVER = "fusion_offline_event"

/**
 * 错误码
 */
const val ERROR_CODE_NO_INTERFACE = "400" // api 不存在或者为空
/**
 * Error codes are Strings, not Ints, so callers must compare them as text.
 */
const val ERROR_CODE_INVALID_ARGUMENTS = "401"// api 参数校验失败
const val ERROR_CODE_CALLBACK = "402" // Native 调用 JS callback 失败
const val ERROR_CODE_NO_MODULE = "403"

/**
 * UA版本信息
 */
const val FUSION_UA = "DrateTia/2.0.0"

/**
 * 有效的 version value
 */
const val VERSION = 202206

const val OMEGA_EVENT_SENSITIVE_PARAM_MONITOR = "tech_sensitive_param_monitor"

/**
 * 敏感信息上报
 */
const val FUSION_URL_SENSITIVE_PARAM = "fusion_url_sensitive_param"
const val FUSION_URL_SENSITIVE_KRY = "param_key"
const val FUSION_URL_SENSITIVE_VALUE = "param_value"
const val ATTRS_SENSITIVE_PARAM_MONITOR_FROM = "from"
const val ATTRS_SENSITIVE_PARAM_MONITOR_FROM_VALUE = 1
const val ATTRS_SENSITIVE_PARAM_MONITOR_PATH = "path"
const val ATTRS_SENSITIVE_PARAM_MONITOR_PARAM = "param"

/**
 * 性能数据统计
 */
const val FUSION_WEB_PERFORMANCE_EVENT = "tech_fusion_web_performace"
const val MAX_DIR_LEN_M = 150
/**
 * As factors, 0.1 turns a base of 1000 into 100, while the low-memory value turns any base into 0.
 */
const val MAX_SIZE_MULTIPLIER = 0.1F
const val LOW_MEMORY_MAX_SIZE_MULTIPLIER = 0.0F
const val HYBRID_DIR = "fusioncache"

/**
 * URI内容类型
 */
const val ENTRY_METADATA = 0
/**
 * ENTRY_COUNT equals the number of entry kinds above (0 and 1), so it works as the length of an
 * array indexed by them.
 */
const val ENTRY_BODY = 1
const val ENTRY_COUNT = 2

/**
 * Web日志主标签前缀
 */
const val PRELOAD_TAG = "[PreLoadBackground]"
/**
 * WebTrace.ID长度
 */
const val TRACE_ID_LENGTH = 11

/**
 * Fusion 响应头
 */
const val FUSION_HEADER_ACCESS_ORIGIN = "Access-Control-Allow-Origin"
/**
 * FUSION_HEADER_KEY names the header, and the three values below tell which source served the
 * response.
 */
const val FUSION_HEADER_KEY = "fusion_source"
const val FUSION_HEADER_SOURCE_CACHE = "cache" //从内置包加载
const val FUSION_HEADER_SOURCE_OFFLINE = "offline" //从疾速包加载
const val FUSION_HEADER_SOURCE_NET = "net"  //从网络中加载

//页面性能指标上报 JS 模板
const val UPLOAD_JS = "javascript:(function () { \n" +
        "                             window.FKMetrics={}; \n" +
        "                              window.FKMetrics.webviewLoadTime = %s;\n" +
        "                               window.FKMetrics.behavior_id='%s'; \n" +
        "                               window.FKMetrics.launch_state='%s'; \n" +
        "                               window.FKMetrics.net_state='%s'; \n" +
        "                               window.FKMetrics.brand='%s'; \n" +
        "                               window.FKMetrics.async_load='%s'; \n" +
        "                               window.FKMetrics.login_state='%s'; \n" +
        "                               window.FKMetrics.prior_start_web='%s'; \n" +
        "                              })();"

//是否开启检测器
const val DEBUG_MONITOR_ENABLE = "webview_debug_monitor_enable"
