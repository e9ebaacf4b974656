/*
 * Holds one immutable snapshot of live stream state: the stream and its id, question lists and
 * upvotes, the current interaction or poll, and several feature and progress flags. Every field
 * has a default, so an empty instance can be built and filled field by field with copy.
 */
package com.prirero.android.domain.model.livestream

import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.Poll
import com.prirero.android.ui.livestream.model.Question

data class LiveStreamRepositoryObject(
  val liveStreamId: String? = null,
  val stream: LiveStream? = null,
  val questions: List<Question>? = null,
  val questionsSortedByUpvotes: List<Question>? = null,
  val upvotedQuestionsIds: List<String>? = null,
  val highlightedQuestion: Question? = null,
  val interaction: Interaction? = null,
  val poll: Poll? = null,
  val hardRelease: Boolean = false,
  val wordCloudColors: List<String> = listOf(),
  val wordlyEnabled: Boolean = false,
  val wordlySessionId: String? = null,
  val hasLoadedInitialState: Boolean = false,
  val incomingPoll: Boolean = false,
  val isPollDismissed: Boolean = false
)
