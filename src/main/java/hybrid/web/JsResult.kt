package hybrid.web

/**
 * A page's alert or confirm dialog, as the handler chain takes it.
 */
interface JsResult
