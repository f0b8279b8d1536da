/*
 * A callback that receives values of type T and also carries a nullable tag.
 */
package hybrid.web

interface ValueCallback<T> : Tagged {

    fun onReceiveValue(value: T)

}
