/*
 * A closed set of four singleton kinds, so a when over them can be exhaustive.
 */
package o

sealed class ViewUpdate {
    object Icon : ViewUpdate()
    object RemoteAction : ViewUpdate()
    object AudioAttributes : ViewUpdate()
    object Write : ViewUpdate()
}
