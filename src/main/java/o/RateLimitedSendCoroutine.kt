/*
 * Coroutine body that allows at most two question sends per 60-second window, or sends directly
 * when the view model is flagged rate limited.
 */
package o

import kotlinx.coroutines.CoroutineScope

class RateLimitedSendCoroutine(
    private val trace: QnaViewModel,
    private val text: String,
    private val isWidget: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (trace.rateLimited) {
            trace.sendDirect(text, isWidget)
            return
        }
        
        // Rate limiting: 2 messages per minute
        if (System.currentTimeMillis() - trace.lastSendTime >= 60000) {
            trace.sendCount = 0
        }
        
        if (trace.sendCount >= 2 && System.currentTimeMillis() - trace.lastSendTime < 60000) {
            // Counts whole seconds left, truncated: 20,500 ms after the last send gives (60000 -
            // 20500) / 1000 = 39.
            val waitSeconds = ((60000 - (System.currentTimeMillis() - trace.lastSendTime)) / 1000).toString()
            val limitMessage = trace.resourceProvider.getString("qna.input.qna_limit")
                .replace("{0}", waitSeconds)
            
            trace.stateHolder.setMessages(
                trace.stateHolder.messages() + LimitMessage(limitMessage)
            )
        } else {
            trace.sendCount++
            trace.lastSendTime = System.currentTimeMillis()
            trace.sendQuestion(text, isWidget, false)
        }
    }
}
