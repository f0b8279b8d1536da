/*
 * pageNumber changes only through updatePageNumber, so the caller must record each page it loads
 * or nextPage asks for the same page again; firstPage and refresh leave it as it is.
 */
package gj

/**
 * A message list's paging: the last page loaded, and the params of the next load.
 */
class ParamsManager(val tabType: Int) {

    var pageNumber = 1
        private set

    fun updatePageNumber(pageNumber: Int) {
        this.pageNumber = pageNumber
    }

    fun firstPage() = Params(tabType, REFRESH_FIRST, 1)

    fun refresh() = Params(tabType, REFRESH_PULL, 1)

    /**
     * Example: after updatePageNumber(3) this gives Params(tabType, 1, 4).
     */
    fun nextPage() = Params(tabType, REFRESH_MORE, pageNumber + 1)

    companion object {
        const val REFRESH_FIRST = 0
        const val REFRESH_MORE = 1
        const val REFRESH_PULL = 2
    }
}
