package o

import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.analytics.events.NavEvent
import java.util.concurrent.atomic.AtomicBoolean

open class NavDocViewModel<T : NavDoc>(savedStateHandle: `SaversKt$VerbatimTtsAnnotationSaver$2`) : `TextLayout$layoutHelper$2`() {
	/**
	 * Lets a nav event be sent only once per instance.
	 */
	val navEventSent = AtomicBoolean(false)
	@Suppress("UNCHECKED_CAST")
	var navDoc: T? = savedStateHandle.write["nav_doc"] as T?
		private set
	/**
	 * Defaults to false when the saved state has no "is_home" entry.
	 */
	var isHome: Boolean = savedStateHandle.write["is_home"] as Boolean? ?: false
		private set

	/**
	 * Throws if no "nav_doc" was stored in the saved state.
	 */
	fun requireNavDoc(): T = navDoc!!

	init {
		NavEvent(this)
	}
}
