/*
 * Shared compile-time constants: short field names for report payloads, name prefixes for stored
 * records, sequence keys, names of upper-limit counters, network timeouts and I/O buffer sizes.
 * Being static final strings and ints, they are inlined into callers when compiled, so changing a
 * value means recompiling every class that reads it. Values are matched as exact, case-sensitive
 * strings. A few different names hold the same value and therefore address the same field.
 */
package app.util;

public class Constants {

    /**
     * Plain identifier string for the SDK; as with every value here, case matters.
     */
    public static final String sdkName = "massdk";
    //mas uid key
    public static final String uidKey = "uid";
    //mas userId key
    public static final String ucidKey = "ucid";
    //mas app version key
    public static final String avKey = "av";
    //mas app version name key
    public static final String avnKey = "avn";
    //mas trace id key
    public static final String traceIdKey = "traceid";
    //mas sdk v base map key
    public static final String svKey = "sv";
    //mas error code key
    public static final String errorCodeKey = "errorCode";
    //mas http state code key
    public static final String stateCodeKey = "stateCode";
    //mas method key
    public static final String methodKey = "method";
    //mas platform version key
    public static final String platformVersionKey = "platformVersion";
    //mas sdk version key
    public static final String masFlutterSdkVersionKey = "masFlutterSDKVersion";
    //mas tag key
    public static final String classKey = "class";
    //mas reuse connection key
    public static final String reuseConKey = "reuseCon";
    public static final String logcatKey = "logcat";
    public static final String screenshotsKey = "screenshots";
    //mas file type key
    public static final String fileTypeKey = "file_type";
    //mas download upload size key
    public static final String downKey = "down";
    public static final String upKey = "up";
    //mas protocol name key
    public static final String protocolNameKey = "protocolName";
    public static final String typeKey = "type";
    //mas cpu abi key
    public static final String cpuAbiKey = "cpuabi";
    /**
     * The background and forground values below are exact strings and should be matched through
     * these constants, not retyped.
     */
    public static final String netAppState = "nt_appState";
    //mas appState backGround
    public static final String backgroundState = "background";
    //mas appState forgroud
    public static final String foregroundState = "forground";
    public static final String timeZoneKey = "timeZone";
    public static final String localError = "localError";
    /**
     * Each of these prefixes starts with mas_ and ends with an underscore, so a prefix followed by
     * a suffix forms a single stored name.
     */
    public static final String appMetaPrefix = "mas_a_";
    public static final String cePrefix="mas_ce_";
    public static final String dePrefix="mas_de_";
    public static final String ncPrefix="mas_nc_";
    public static final String lKey = "l";
    public static final String msgidKey = "msgid";
    public static final String dpKey = "dp";
    public static final String aKey = "a";
    public static final String bpKey = "bp";
    public static final String bKey = "b";
    public static final String cKey = "c";
    public static final String ntKey = "nt";
    /**
     * Both timeouts are 30000 ms, i.e. 30 seconds.
     */
    public static final int timeoutMillis = 30000;
    public static final int readTimeoutMillis = 30000;
    /**
     * 8192 bytes, 8 KiB; CommonUtils.readStreamBytes reads its input in chunks of this size.
     */
    public static final int bufferSize = 8192;
    /**
     * 1024 * 1024 is 1048576 bytes, folded into a single value when compiled.
     */
    public static final int megabyte = 1024 * 1024;
    /**
     * Same 8192-byte size as bufferSize but a separate constant, so either can change without the
     * other.
     */
    public static final int copyBufferSize = 8192;
    //for db and properties
    public static final String logPrefix = "mas_l_";
    public static final String cPrefix = "mas_c_";
    public static final String oomPrefix = "mas_oom_";
    /**
     * seqKey and seqAltKey below both hold "seq", so either name addresses the same field.
     */
    public static final String seqKey = "seq";
    /**
     * Charset name used by CommonUtils.limitString for its UTF-8 round trip.
     */
    public static final String utf8Charset = "UTF-8";
    public static final String cSeqKey = "c_seq";
    public static final String aSeqKey = "a_seq";
    public static final String lSeqKey = "l_seq";
    public static final String ceSeqKey = "ce_seq";
    public static final String remoteConfFile = "remote.conf";

    //mas start key
    public static final String upperLimitCrashKey = "upper_limit_crash";
    /**
     * Each upper-limit name is a distinct, fully spelled string; none is built from a shared
     * prefix constant.
     */
    public static final String upperLimitAnrKey = "upper_limit_anr";
    //mas uk start key
    public static final String akeyKey = "akey";
    public static final String glbKey = "glb";
    public static final String ridKey = "rid";
    public static final String upperLimitNativeCrashKey = "upper_limit_native_crash";
    //mas lag start key
    public static final String upperLimitLag = "upper_limit_lag";
    public static final String upperLimitCpuOverload = "upper_limit_cpu_overload";
    public static final String upperLimitMemOverload = "upper_limit_mem_overload";
    public static final String upperLimitSocketKey = "upper_limit_socket_key";
    public static final String upperLimitTrafficKey = "upper_limit_traffic_key";
    public static final String upperLimitCdnDetectOverload = "upper_limit_cdn_detect_overload";
    public static final String upperLimitCdnDetectOday = "upper_limit_cdn_detect_oday";
    public static final String upperLimitThreadCountEventKey = "upper_limit_thread_count_event_key";
    public static final String upperLimitDiskDetectCountEventKey = "upper_limit_disk_detect_count_event_key";
    //mas patch version key
    public static final String patchVersion = "patch_version";

    /**
     * The value is "errTrace", which differs from the field name, so search by value when tracing
     * where it is written.
     */
    public static final String errorTrace = "errTrace";

    //event key
    public static final String isiKey = "isi";
    public static final String smiKey = "smi";
    public static final String gpsiKey = "gpsi";
    public static final String infoKey = "info";
    public static final String utkKey = "utk";
    public static final String astKey = "ast";
    public static final String asiKey = "asi";
    /**
     * Same value as seqKey.
     */
    public static final String seqAltKey = "seq";
    public static final String ssKey = "ss";
    public static final String locKey = "loc";
    public static final String tcKey = "tc";
    public static final String deKey = "de";
    public static final String otKey = "ot";
    public static final String ncKey = "nc";
    public static final String msvKey = "msv";
    public static final String miKey = "mi";
    public static final String ceKey = "ce";
    public static final String ocKey = "oc";
    public static final String cvnKey = "cvn";
    public static final String tagsKey = "tags";
    public static final String urlKey = "url";
    public static final String timeKey = "time";
    public static final String isEmbedKey = "isEmbed";
    public static final String cityIdKey = "cityid";
    public static final String wanTypeKey = "wanType";
    public static final String sstKey = "sst";
    public static final String ovKey = "ov";
    public static final String ipKey = "ip";
    public static final String ovnKey = "ovn";
    public static final String niKey = "ni";
    public static final String dycPluginName = "dycplugin";
    public static final String pphKey = "pph";
    public static final String httpDnsKey = "httpdns";
    public static final String phKey = "ph";
    public static final String ptKey = "pt";
    public static final String cpKey = "cp";
    public static final String coiKey = "coi";
    public static final String isReleaseKey = "isRelease";
    public static final String mKey = "m";
    public static final String udidKey = "udid";
    /**
     * Names such as OMGSniper keep their capitals exactly as written, since comparisons are
     * case-sensitive.
     */
    public static final String omgSniperName = "OMGSniper";
    public static final String omegaName = "omega";
    public static final String dmKey = "dm";
    /**
     * Uppercase "UNKNOWN", unlike most values here.
     */
    public static final String unknownValue = "UNKNOWN";
    public static final String leKey = "le";
    public static final String adidKey = "adid";
    public static final String carrierName = "carrier";
    public static final String issueKey = "issue";
    public static final String techPubFlutterPageEnName = "tech_pub_flutter_page_en";
    public static final String chKey = "ch";
    /**
     * Begins with a hyphen, so appending it to a name yields that name followed by "-IMPROVE".
     */
    public static final String improveSuffix = "-IMPROVE";
    public static final String conStateKey = "conState";
    public static final String midKey = "mid";
    public static final String navKey = "nav";
    public static final String schemeKey = "scheme";
    public static final String anKey = "an";
    public static final String oidKey = "oid";
    public static final String oanKey = "oan";
    public static final String alKey = "al";
    public static final String ifKey = "if";
    public static final String cssKey = "css";
    /**
     * Same value as oidKey, so both names address one field.
     */
    public static final String oidAltKey = "oid";
    public static final String cccKey = "ccc";
    public static final String stateKey = "state";
    public static final String fhKey = "fh";
    public static final String dccKey = "dcc";
    public static final String uoKey = "uo";
    public static final String usidKey = "usid";
}
