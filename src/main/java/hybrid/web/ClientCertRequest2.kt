/*
 * Mirrors the platform's client certificate request, so the handler chain can answer with proceed,
 * ignore or cancel without platform types.
 */
package hybrid.web

import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

/**
 * A server's request for a client certificate; getRequest() gives the platform request.
 */
interface ClientCertRequest2 {
    fun getRequest(): Any?
    fun getKeyTypes(): Array<String?>?
    fun getHost(): String?
    fun getPrincipals(): Array<Principal?>?
    fun getPort(): Int
    fun ignore()
    fun cancel()
    fun proceed(privateKey: PrivateKey?, chain: Array<X509Certificate?>?)
}
