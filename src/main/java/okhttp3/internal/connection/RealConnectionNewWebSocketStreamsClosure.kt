/*
 * Supplies WebSocket streams over the given source and sink, and on close marks the exchange's
 * body complete with -1 bytes and no error.
 */
package okhttp3.internal.connection

import okhttp3.internal.ws.RealWebSocket
import okio.BufferedSink
import okio.BufferedSource

class RealConnectionNewWebSocketStreamsClosure internal constructor(
  source: BufferedSource,
  sink: BufferedSink,
  private val exchange: Exchange,
) : RealWebSocket.Streams(true, source, sink) {
  override fun close() {
    exchange.bodyComplete(-1L, true, true, null)
  }
}
