package com.prirero.android.ui.livestream

import android.net.Uri
import com.prirero.android.utils.analytics.events.LiveStreamEvent
import o.AnalyticsSender
import o.SessionTracker
import o.SubmissionState

internal class LiveStreamComposeFragmentOnCreateViewOnThirdPartyButtonClickClosure1x1x1x1(
  private val fragment: LiveStreamComposeFragment,
  private val onOpenUri: (Uri) -> Unit
) : () -> Unit {
  override fun invoke() {
    val viewModel = fragment.viewModel

    viewModel.mediaMetadata.value.stream?.let { stream ->
      val documentType = stream.analyticParams?.get("document_type") as? String
      val documentId = stream.analyticParams?.get("document_id") as? String ?: ""

      val event = LiveStreamEvent(
        documentId,
        documentType,
        LiveStreamEvent.PlayerEvent(position = 0L),
        LiveStreamEvent.NetworkInfo(SessionTracker.sessionId())
      )

      with(viewModel.analytics) {
        if (AnalyticsSender.shouldSend(event)) {
          send(event)
        }
      }
    }

    (fragment.viewModel.submissionState.value as? SubmissionState.Success)?.let { success ->
      val intentUri = success.url?.let { Uri.parse(it) }

      intentUri?.let(onOpenUri)
    }
  }
}
