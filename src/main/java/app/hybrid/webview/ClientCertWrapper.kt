/*
 * Adapts an Android WebView client-certificate request to ClientCertRequest2, forwarding every
 * getter and every decision (ignore, cancel, proceed) to it; with a null request, most getters
 * return null and decisions do nothing.
 */
package app.hybrid.webview

import android.webkit.ClientCertRequest
import androidx.annotation.RequiresApi
import hybrid.web.ClientCertRequest2
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

@RequiresApi(21)
internal class ClientCertWrapper(private val request: ClientCertRequest?) : ClientCertRequest2 {
    override fun getRequest(): Any? = request

    override fun getKeyTypes(): Array<String?>? = request?.keyTypes

    override fun getHost(): String? = request?.host

    override fun getPrincipals(): Array<Principal?>? = request?.principals

    /**
     * Yields -1 when no request is wrapped, since the Int result cannot be null.
     */
    override fun getPort() = request?.port ?: -1

    override fun ignore() {
        request?.ignore()
    }

    override fun cancel() {
        request?.cancel()
    }

    override fun proceed(privateKey: PrivateKey?, chain: Array<X509Certificate?>?) {
        request?.proceed(privateKey, chain)
    }
}
