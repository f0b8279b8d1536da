package hybrid.web

/**
 * A page's failed request, as the handler chain takes it.
 */
interface WebResourceError
