package o

import android.os.Bundle
import androidx.navigation.NavDirections
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.navdoc.NavDoc

/**
 * Navigates to the destination of the nav doc's type, handing the nav doc over as the fragment's argument.
 */
class NavDocDirections(private val navDoc: NavDoc) : NavDirections {

    override val actionId: Int
        get() = navDoc.navDirectionsType.fragmentDestination

    override val arguments: Bundle
        get() = Bundle().apply { putSerializable(NavFrg.NAV_DOC, navDoc) }
}
