/*
 * From Java its vals are the getters getUrl, getMethod and getRequestBody, which wrappers
 * implement.
 */
package hybrid.web

import android.net.Uri

/**
 * A resource request of a page, as the handler chain and its interceptors see it; requestBody
 * keeps the request's interception figures.
 */
interface WebRequest {

    val url: Uri?

    val method: String?

    val requestBody: RequestStats?

}
