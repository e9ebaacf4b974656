/*
 * Selection events, one for an item that carries its title and one for home, each passing a
 * runActions flag to the base.
 */
package o

sealed class ThreadExtKt(runActions: Boolean)
{
	data class ItemSelectionEvent(
		private val runActions: Boolean,
		@JvmField val title: String
	) : ThreadExtKt(runActions)

	data class HomeSelectionEvent(
		private val runActions: Boolean
	) : ThreadExtKt(runActions)
}
