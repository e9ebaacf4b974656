/*
 * Turns a raw interaction map into an Interaction and sets the view's claps from it, using 0 when
 * reactions or claps are absent. A null result changes nothing, and conversion errors are only
 * reported.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineScope

class RumRawEventStartViewClosure2(
    private val data: Map<*, *>?,
    private val view: ClapsView
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val obj: Interaction? = ObjectMapperFactory.getMapper().convertValue(data, object : TypeReference<Interaction>() {})
            if (obj != null) view.setClaps(obj.reactions?.claps ?: 0)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}
