package hybrid.web

/**
 * A page's prompt dialog, as the handler chain takes it.
 */
interface JsPromptResult
