package o

import com.prirero.android.models.navdoc.MessageNavDoc

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import o.MiscUtilsKt as ConversationLoader

/**
 * Emits the first conversation details parsed from the stored JSON,
 * or null if there are none.
 */
class ConversationLoaderLambda(
    private val loader: ConversationLoader,
    private val conversationId: String
): suspend (FlowCollector<MessageNavDoc.ConversationDetails?>, Any?) -> Unit {
    /**
     * Emits exactly one value per call; the stored flow is read only up to its first element.
     */
    override suspend operator fun invoke(
        collector: FlowCollector<MessageNavDoc.ConversationDetails?>,
        value: Any?
    ) = collector.emit(
        loader.run {
            // event is lateinit; an empty id is used until it is set
            val appEidPid = try {
                // Reading an unset lateinit property throws, so this catch is the only guard
                // before event is set.
                event.appEIDPID
            } catch (e: UninitializedPropertyAccessException) {
                ""
            }
            // The type reference keeps the generic type for Jackson, which erasure would otherwise
            // lose.
            val reference = GetActiveResourceScopesDdSdkAndroidReleaseInvokeSuspendInlinedLoadDefaultClosure1x8x2()
            // The chain runs on the dispatcher, and consecutive equal records are dropped before
            // parsing.
            JsonParsingFlow(
                ExtractedStringFlow(
                    database.getUploadWorkerDao()
                        .getResponseFlow(conversationId, 0, appEidPid)
                        .distinctUntilChanged()
                ),
                reference
            ).flowOn(dispatcher).firstOrNull()
        }
    )
}
