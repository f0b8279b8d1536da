/*
 * Declares one nullable tag property that implementing types expose.
 */
package hybrid.web

interface Tagged {

    val tag: Any?

}
