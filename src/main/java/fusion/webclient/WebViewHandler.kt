/*
 * Passes WebView events along a singly linked chain of handlers, each holding only a reference to
 * the next one. Every hook simply forwards to the next handler. A subclass overrides the hooks it
 * needs, and can then call super to keep the event moving or return without it to stop the chain
 * there. The links must be set with setNext or setNextOrNull before events arrive. At the end of
 * the chain, hooks that return a response give null, Boolean hooks give false, and Unit hooks do
 * nothing.
 */
package fusion.webclient

import android.graphics.Bitmap
import android.net.Uri
import com.didi.onehybrid.api.wrapper.IConsoleMessage
import fusion.container.FusionWebContainer
import hybrid.web.FileChooserParams
import hybrid.web.JsPromptResult
import hybrid.web.JsResult
import hybrid.web.RenderProcessGoneDetail
import hybrid.web.ValueCallback
import hybrid.web.WebRequest
import hybrid.web.WebResourceError
import hybrid.web.WebResourceResponse2

/**
 * hybrid wrapper 实现的简单的责任链模式
 */
abstract class WebViewHandler {
    val TAG = "FunctionItem"

    /**
     * WebViewHandler 的下一个处理对象
     */
    private var next: WebViewHandler? = null

    /**
     * A null result means no handler further down produced a response for this URL.
     */
    open fun interceptRequestByUrl(view: FusionWebContainer?,
                                   url: String?): WebResourceResponse2? {
        return next?.interceptRequestByUrl(view, url)
    }

    /**
     * The elvis turns an empty remainder of the chain into false, so the alert counts as
     * unhandled.
     */
    open fun onJsAlert(view: FusionWebContainer?,
                       url: String?,
                       message: String?,
                       result: JsResult): Boolean {
        return next?.onJsAlert(view, url, message, result)
                ?: false

    }

    /**
     * There is no return value, so an override that skips super silently hides this call from all
     * later handlers.
     */
    open fun openFileChooser(uploadMsg: ValueCallback<Uri>,
                             acceptType: String?,
                             capture: String?) {
        next?.openFileChooser(uploadMsg, acceptType, capture)
    }

    /**
     * This is a legacy-style error report keyed by error code and URL; onReceivedRequestError and
     * onReceivedHttpError travel their own separate paths through the chain.
     */
    open fun onReceivedError(view: FusionWebContainer?,
                             errorCode: Int,
                             description: String?,
                             failingUrl: String?) {
        next?.onReceivedError(view, errorCode, description, failingUrl)
    }

    open fun onPageFinished(view: FusionWebContainer?, url: String?) {
        next?.onPageFinished(view, url)
    }

    open fun onPageStarted(view: FusionWebContainer?, url: String?, favicon: Bitmap?) {
        next?.onPageStarted(view, url, favicon)
    }

    open fun onProgressChanged(view: FusionWebContainer?, newProgress: Int) {
        next?.onProgressChanged(view, newProgress)
    }

    open fun onReceivedHttpError(view: FusionWebContainer?,
                                 request: WebRequest,
                                 errorResponse: WebResourceResponse2) {
        next?.onReceivedHttpError(view, request, errorResponse)
    }

    /**
     * The result is false when nobody downstream claims the dead render process.
     */
    open fun onRenderProcessGone(view: FusionWebContainer?, detail: RenderProcessGoneDetail): Boolean {
        return next?.onRenderProcessGone(view, detail)
                ?: false
    }

    /**
     * The result is false when no handler takes the chooser; a handler that returns true is then
     * holding filePathCallback.
     */
    open fun onShowFileChooser(webView: FusionWebContainer?,
                               filePathCallback: ValueCallback<Array<Uri>>?,
                               fileChooserParams: FileChooserParams?): Boolean {
        return next?.onShowFileChooser(
                webView,
                filePathCallback,
                fileChooserParams
        ) ?: false
    }

    open fun onReceivedTitle(view: FusionWebContainer?, title: String?) {
        next?.onReceivedTitle(view, title)
    }

    /**
     * The chain must not lead back to this handler, because each forwarded call would then recurse
     * without end.
     */
    fun setNext(next: WebViewHandler) {
        this.next = next
    }

    /**
     * Passing null cuts the chain here, so this handler becomes the tail.
     */
    fun setNextOrNull(next: WebViewHandler?) {
        this.next = next
    }

    open fun onJsPrompt(view: FusionWebContainer?,
                        url: String?,
                        message: String?,
                        defaultValue: String?,
                        result: JsPromptResult): Boolean {
        // Like the other Boolean hooks, an empty or exhausted chain reports false here, so a
        // prompt nobody handles is left to the default behaviour.
        return next?.onJsPrompt(view, url, message, defaultValue, result) ?: false
    }

    open fun onReceivedRequestError(view: FusionWebContainer?,
                                    request: WebRequest,
                                    error: WebResourceError) {
        next?.onReceivedRequestError(view, request, error)
    }



    open fun onLoadResource(view: FusionWebContainer?, url: String?) {
        next?.onLoadResource(view, url)
    }

    /**
     * This hook is separate from interceptRequestByUrl; overriding one leaves events on the other
     * untouched.
     */
    open fun shouldInterceptRequest(view: FusionWebContainer?,
                                    request: WebRequest?): WebResourceResponse2? {
        return next?.shouldInterceptRequest(view, request)
    }

    /**
     * The result is false when no downstream handler overrides the request.
     */
    open fun shouldOverrideRequest(view: FusionWebContainer?,
                                   request: WebRequest): Boolean {
        return next?.shouldOverrideRequest(view, request) ?: false
    }

    open fun shouldOverrideUrl(view: FusionWebContainer?, url: String?): Boolean {
        return next?.shouldOverrideUrl(view, url) ?: false
    }

    /**
     * Callers can walk the links through this method until it returns null, for example to find
     * the tail.
     */
    fun getNext(): WebViewHandler? {
        return next
    }

    /**
     * The result is false at the tail, so the console message counts as unconsumed.
     */
    open fun onConsoleMessage(consoleMessage: IConsoleMessage?): Boolean {
        return next?.onConsoleMessage(consoleMessage) ?: false
    }

    /**
     * This follows the same rule as onJsAlert: an exhausted chain returns false.
     */
    open fun onJsConfirm(view: FusionWebContainer?,
                         url: String?,
                         message: String?,
                         result: JsResult): Boolean {
        return next?.onJsConfirm(view, url, message, result) ?: false
    }



}
