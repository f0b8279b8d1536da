/*
 * Listener interface whose single method receives a new integer count.
 */
package map.poi

interface CountCallback {
    fun onCountChanged(count: Int)
}
