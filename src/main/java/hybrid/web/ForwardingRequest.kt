/*
 * Implements WebRequest by passing every member through to the wrapped request.
 */
package hybrid.web

class ForwardingRequest(
    private val delegate: WebRequest
) : WebRequest by delegate
