/*
 * A fun interface, so a lambda returning text such as "didCrash=true" is enough.
 */
package hybrid.web

/**
 * Why a page's render process went away.
 */
fun interface RenderProcessGoneDetail {
    fun describe(): String
}
