/*
 * A stateless singleton whose only member overrides toString with a fixed qualified name.
 */
package o

object NullRequestData {

    override fun toString() = "coil.request.NullRequestData"
}
