package common

/**
 * Opens bottom bar tabs by title from screens outside the bar. The bottom bar registers its
 * BottomNavigationViewModel.selectTab here; with no bar registered no tab can be opened.
 */
object TabNavigation {

    fun interface Navigator {
        /** True when a tab with this title exists and was selected. */
        fun openTab(title: String): Boolean
    }

    private val none = Navigator { false }

    private var current: Navigator = none

    @JvmStatic
    fun navigator(): Navigator = current

    @JvmStatic
    fun register(navigator: Navigator) {
        current = navigator
    }

    @JvmStatic
    fun unregister(navigator: Navigator) {
        if (current === navigator) {
            current = none
        }
    }
}
