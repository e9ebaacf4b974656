/*
 * Declares a single-method contract for loading a given URL on a target.
 */
package o

interface UrlLoader {
    fun loadUrlOnTarget(targetUrl: String)
}
