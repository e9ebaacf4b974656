/*
 * Three singleton states, so a when over them can be exhaustive.
 */
package o

sealed class ViewUpdateState {
    object Inactive : ViewUpdateState()
    object Active : ViewUpdateState()
    object Pending : ViewUpdateState()
}
