/*
 * Strips the fragment so "a/page#top" and "a/page" map to one key.
 */
package urls

/**
 * The key a resource URL is known by: the URL without its fragment, which never reaches a server.
 */
object UrlNormalizer {

    @JvmStatic
    fun normalize(url: String): String = url.substringBefore('#')
}
