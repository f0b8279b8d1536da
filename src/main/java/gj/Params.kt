package gj

/**
 * What a message list loads: its tab, how (0 first load, 1 next page, 2 pull to refresh) and
 * which page.
 */
data class Params(val tabType: Int, val refreshType: Int, val pageNumber: Int)
