/*
 * Both companion helpers call onClick on the given target, so they behave identically.
 */
package o

/**
 * Receives clicks from [ClickDelegate] and [ClickTargetListener].
 */
interface ClickTarget {
    fun onClick()

    companion object {
        fun performClick(target: ClickTarget) {
            target.onClick()
        }

        fun handleClick(target: ClickTarget) {
            target.onClick()
        }
    }
}
