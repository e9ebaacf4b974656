/*
 * Base view model that restores a navigation document and a home flag from saved state, then
 * passes itself to NavEvent during construction.
 */
package o

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.analytics.events.NavEvent
import java.util.concurrent.atomic.AtomicBoolean

open class NavDocViewModel<T : NavDoc>(savedStateHandle: SavedStateHandle) : ViewModel() {
	val navEventSent = AtomicBoolean(false)
	@Suppress("UNCHECKED_CAST")
	var navDoc: T? = savedStateHandle.get<Any>("nav_doc") as T?
		private set
	var isHome: Boolean = savedStateHandle.get<Boolean>("is_home") ?: false
		private set

	/**
	 * Throws NullPointerException when nothing was saved under "nav_doc".
	 */
	fun requireNavDoc(): T = navDoc!!

	init {
		NavEvent(this)
	}
}
