/*
 * Third-party button handler that runs two independent steps. When the view model's state holds a
 * stream, it builds a LiveStreamEvent from the stream's analytic params and the current network
 * type, and tracks it only if AnalyticsSender allows. Then, if the submission succeeded with a
 * URL, the parsed URI goes to onOpenUri.
 */
package com.prirero.android.ui.livestream

import android.net.Uri
import com.prirero.android.utils.analytics.events.LiveStreamEvent
import common.AnalyticsTracker as AnalyticsSender
import common.NetworkInfoProvider as SessionTracker
import o.SubmissionState

internal class LiveStreamComposeFragmentOnCreateViewOnThirdPartyButtonClickClosure1x1x1x1(
  private val fragment: LiveStreamComposeFragment,
  private val onOpenUri: (Uri) -> Unit
) : () -> Unit {
  override fun invoke() {
    val viewModel = fragment.viewModel

    viewModel.state.value.stream?.let { stream ->
      val documentType = stream.analyticParams?.get("document_type") as? String
      // A missing or non-string document_id becomes an empty string, whereas document_type stays
      // null in that case.
      val documentId = stream.analyticParams?.get("document_id") as? String ?: ""

      val event = LiveStreamEvent(
        documentId,
        documentType,
        LiveStreamEvent.PlayerEvent(videoTime = 0L),
        LiveStreamEvent.NetworkInfo(SessionTracker.networkType())
      )

      with(viewModel.analytics) {
        if (AnalyticsSender.shouldTrack(event)) {
          track(event)
        }
      }
    }

    (fragment.viewModel.submissionState.value as? SubmissionState.Success)?.let { success ->
      val intentUri = success.url?.let { Uri.parse(it) }

      intentUri?.let(onOpenUri)
    }
  }
}
