/*
 * Resolves a set of hostnames with one asynchronous POST to the configured server and passes the
 * filtered records to a callback. The query string carries a fixed version, an ipv6 flag and the
 * configured uid. The form body holds the hostnames joined by single spaces. The callback gets an
 * empty list for an empty input set, a network failure, a non-200 status, a nonzero server code,
 * no surviving records or a caught exception. After the request is sent, the callback runs on an
 * OkHttp worker thread rather than the caller's.
 */
package httpdns

import com.didiglobal.lolly.HttpDnsManager
import com.didiglobal.lolly.data.DnsRecord
import com.didiglobal.lolly.data.DnsResponse
import java.io.IOException
import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response

object HttpDnsSender {

    const val tag: String = "HttpSender"

    @JvmStatic
    fun resolveHosts(list: Set<String>, dnsCallback: (List<DnsRecord>) -> Unit) {
        if (!list.isEmpty()) {
            //1.1 构建url
            val url: String = HttpDnsManager.getConfig()!!.getServerUrl().toString() +
                    "?v=" + "1.0.0" + "&ipv6=1" +
                    "&uid=" + HttpDnsManager.getConfig()!!.getUid().takeIf { it.isNotEmpty() }.orEmpty()

            //1.2 构建 params
            val hostsSb: StringBuilder = StringBuilder()
            // Hostnames are joined with single spaces and no trailing separator, in the set's
            // iteration order. For example, {a.com, b.com} becomes "a.com b.com".
            for ((idx, hostname) in list.withIndex()) {
                if (idx != 0) {
                    hostsSb.append(" ")
                }
                hostsSb.append(hostname)
            }
            val requestBody: FormBody = FormBody.Builder()
                .add("hosts", hostsSb.toString())
                .build()

            //1.3 构建 request
            val request: Request = Request.Builder()
                .url(url)
                .post(requestBody)
                .cacheControl(CacheControl.FORCE_NETWORK)
                .build()

            //2. 发起请求
            HttpDnsManager.getConfig()!!.getOkHttpClient()
                .newCall(request)
                .enqueue(object : Callback {
                    // Network and I/O failures are logged and reported as no records rather than
                    // rethrown.
                    override fun onFailure(call: Call, e: IOException) {
                        HttpLogger.logError(tag, "onFailure", e)
                        dnsCallback.invoke(ArrayList())
                    }

                    override fun onResponse(call: Call, response: Response) {
                        try {
                            // Any other status skips parsing and reaches the empty-list callback
                            // after the try block.
                            if (response.code() == 200) {
                                //2.1 读取返回
                                val json: String? = response.body()?.string()

                                // 2.2 解析 DnsResponse
                                val httpResp: DnsResponse = JsonUtils.gson.fromJson(json, DnsResponse::class.java)
                                val records0: List<DnsRecord>? = if (httpResp.records != null) httpResp.records else null

                                // 2.3 构造records
                                var records: MutableList<DnsRecord>? = null
                                if (records0 != null) {
                                    records = ArrayList()
                                    // A record is dropped if its hostname is empty or its ttl is
                                    // zero or less. A ttl of 0 or -1 is rejected, and a ttl of 1
                                    // is kept.
                                    for (sourceRecord: DnsRecord in records0) {
                                        //2.3.1 过滤非法record结构
                                        if (sourceRecord.hostname.isNotEmpty() &&
                                            sourceRecord.ttl > 0) {
                                            records.add(sourceRecord)
                                        }
                                    }
                                }

                                //2.4 补全空的ips后返回records
                                if (httpResp.code == 0 && records != null && !records.isEmpty()) {
                                    // This is reached only when the server code is 0 and at least
                                    // one record passed the filter. Null or empty ips are replaced
                                    // with an empty list, so receivers always get a non-null list.
                                    for (dnsRecord: DnsRecord in records) {
                                        if (dnsRecord.ips.isNullOrEmpty()) {
                                            dnsRecord.ips = ArrayList()
                                        }
                                    }
                                    dnsCallback.invoke(records)
                                    // Returning here skips the shared empty-list callback below.
                                    return
                                }
                            }
                        } catch (ex: java.lang.Exception) {
                            // Parse errors and other exceptions from reading the response are only
                            // logged, and then control falls through to the empty-list callback.
                            HttpLogger.logError(tag, "onResponse error", ex)
                        }
                        // This is the shared fallback for a non-200 status, a nonzero server code,
                        // no valid records and caught exceptions.
                        dnsCallback.invoke(ArrayList())
                    }
                })
        } else {
            dnsCallback.invoke(ArrayList())
        }
    }

}
