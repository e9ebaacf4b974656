/*
 * Flattens a LivestreamScreenState into a list of its current values, ordered like the
 * constructor's parameters, for LivestreamScreenState.stateSaver to store; QnAStateRestorer reads
 * the list back by position.
 */
package o

import androidx.compose.runtime.saveable.SaverScope

object QnAStateSaver : (SaverScope, LivestreamScreenState) -> List<Any> {
    override fun invoke(scope: SaverScope, value: LivestreamScreenState): List<Any> {
        // Values are read once at save time, so the list is a snapshot. selectedAnswers is copied
        // into a plain ArrayList because the restorer casts index 15 to ArrayList<String>.
        return listOf(
            value.tapToUnMuteClicked.value,
            value.fullScreen.value,
            value.topBarVisible.value,
            value.inputText.value,
            value.inputTextFocused.value,
            value.pictureInPicture.value,
            value.showSubtitles.value,
            value.portrait.value,
            value.showSubtitlesButton.value,
            value.forceShowCountdown.value,
            value.thirdPartyOpened.value,
            value.showPollAnswerButton.value,
            value.showHighlighted.value,
            value.showPoll.value,
            value.showSubtitlesSheet.value,
            ArrayList(value.selectedAnswers),
            value.submitLoading.value,
            value.showWordCloudAnswerBar.value,
            value.highlightedQuestionExpanded.value,
            value.forcePollTabIfPollAvailable.value,
            value.shouldShowBottomInteractionBar.value,
            value.qnASorting.value
        )
    }
}
