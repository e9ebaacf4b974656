package o

import android.view.ViewParent
import com.prirero.android.adapters.recyclerviews.ConversationAdapter
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.functions.PrireRoFunction
import java.util.Locale

// Names EventSupport and ClearAdapterLambda use that nothing defined.

/** The function an event string (an ActionUri) calls. */
fun common.ActionUri.toFunction(): PrireRoFunction? = PrireRoFunction.create(this)

/** Log tags of the event listeners. */
object LogCategory {
    const val EVENTS = "Events"
}

/** A view holding clickable items; it is told of an item's click before the item's events run. */
interface ItemContainer {
    fun onItemClicked(item: Item)

    /** An item view of the container. */
    interface Item {
        val parent: ViewParent?
    }
}

/** The app's own translations (those the Localizer holds), for keys the event's own translations lack. */
object DefaultTranslations {
    fun load(): Map<String, Any> = Localizer.translations
}

object LocaleUtils {
    /** The device's language code ("en", "zh", …). */
    fun currentLanguage(): String = Locale.getDefault().language
}

/** The store of the session under way. */
fun SessionStore.Companion.current(): SessionStore = get()

/** The event of the session, null before one is loaded. */
val SessionStore.event: PrireRoEvent?
    get() = ServiceLocator.repository.let { if (it.isEventInitialized) it.event else null }

/** A screen whose conversation list can be emptied and loaded again for a text. */
interface ConversationAdapterHost {
    val adapter: ConversationAdapter?

    fun reload(text: String)
}

/** Drops all rows. */
fun ConversationAdapter.clear() = setList(emptyList())
