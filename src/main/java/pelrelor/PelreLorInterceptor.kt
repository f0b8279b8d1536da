/*
 * Serves web requests from an offline package when one matches the request URL without its query,
 * and otherwise passes them down the interceptor chain. Either way it records on the request's
 * extra whether the offline package was hit and how many milliseconds the lookup took.
 */
package pelrelor

import com.didichuxing.pkg.download.OfflinePkgMgr
import interceptor.Interceptor
import logging.FusionLogger
import mimetype.MimeTypeUtil
import response.OfflineResponse
import response.Response
import java.io.IOException
import java.net.URLDecoder
import java.util.HashMap

class PelreLorInterceptor : Interceptor {

    private val tag = "PelreLorInterceptor"

    @Throws(IOException::class)
    override fun intercept3(chain: Interceptor.Chain): Response? {
        val request = chain.request()
        val requestTime = System.currentTimeMillis()
        val urlStr = request.url?.toString() ?: ""
        val pelreLorInputStream =
            if (urlStr.isNotEmpty() && AppContextProvider.offline.isInitialized()) {
                //  解码url并尝试过滤参数, 这里返回的可能为空
                val u = URLDecoder.decode(urlStr, "UTF-8")
                val index = u.indexOf("?")
                // Only the part before the first ? of the decoded URL is the lookup key; with no ?
                // the undecoded URL string is used instead.
                val path = if (index != -1) u.substring(0, index) else urlStr
                val pkgOffline = OfflinePkgMgr.getInstance().getPkgOffline(path)
                FusionLogger.i(tag, "try get Offline bundle path:$path")
                pkgOffline
            } else {
                FusionLogger.i(tag, "url is empty or PelreLor is not init")
                null
            }

        if (pelreLorInputStream != null) {
            val response = OfflineResponse()
            response.charset = "UTF-8"
            val mimeType: String = MimeTypeUtil.getMimeType(urlStr)
            FusionLogger.i(tag, "request url mimeType is $mimeType")
            response.mimeType = mimeType
            // The whole package stream is read into memory, and use closes it even if reading
            // throws.
            response.body = pelreLorInputStream.use { it.readBytes() }
            response.statusCode = 1
            val headers: MutableMap<String, String> = HashMap()
            // fusion_source marks the reply as served offline, and the wildcard CORS header lets
            // any origin read it.
            headers["fusion_source"] = "offline"
            headers["Access-Control-Allow-Origin"] = "*"
            response.headers = headers
            FusionLogger.i(tag, "offline bundle hit  $urlStr")
            request.extra()?.setOfflineHit(1)
            request.extra()?.setCostTime(System.currentTimeMillis() - requestTime)
            return response
        }
        request.extra()?.setOfflineHit(0)
        request.extra()?.setCostTime(System.currentTimeMillis() - requestTime)
        return chain.proceed(request)
    }
}
