package o

import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.FragmentNavigator
import com.prirero.android.NavDirectionsType

/** Builds the destinations a bottom bar tab gets when a nav doc is presented in it. */
object NavigationHelper {

    /** A fragment destination [id] showing [type]'s fragment, added to [graph] (replacing one of that id). */
    fun addDestination(provider: NavigatorProvider, graph: NavGraph, type: NavDirectionsType, id: Int) {
        val destination = provider.getNavigator(FragmentNavigator::class.java).createDestination()
        destination.id = id
        destination.setClassName(type.fragmentName)
        graph.addDestination(destination)
    }

    /** A tab's root is shown once: presenting it again replaces the one on top. */
    fun defaultOptions(): NavOptions = NavOptions.Builder().setLaunchSingleTop(true).build()
}
