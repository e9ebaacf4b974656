package o

import o.`LazyLayoutSemanticsKt$lazyLayoutSemantics$1$scrollByAction$1`

/**
 * Flattens a LivestreamScreenState into a list for saving. The position of each entry is the
 * contract with QnAStateRestorer, so adding, removing or reordering a field means changing both
 * objects together.
 */
object QnAStateSaver : (`LazyLayoutSemanticsKt$lazyLayoutSemantics$1$scrollByAction$1`, LivestreamScreenState) -> List<Any> {
    override fun invoke(scope: `LazyLayoutSemanticsKt$lazyLayoutSemantics$1$scrollByAction$1`, value: LivestreamScreenState): List<Any> {
        // Index 15 is a plain ArrayList copy of selectedAnswers, because the restorer casts that
        // slot to ArrayList<String>. Every other slot holds the unwrapped value of its state
        // holder.
        return listOf(
            value.tapToUnMuteClicked.write(),
            value.fullScreen.write(),
            value.topBarVisible.write(),
            value.inputText.write(),
            value.inputTextFocused.write(),
            value.pictureInPicture.write(),
            value.showSubtitles.write(),
            value.portrait.write(),
            value.showSubtitlesButton.write(),
            value.forceShowCountdown.write(),
            value.thirdPartyOpened.write(),
            value.showPollAnswerButton.write(),
            value.showHighlighted.write(),
            value.showPoll.write(),
            value.showSubtitlesSheet.write(),
            ArrayList(value.selectedAnswers),
            value.submitLoading.write(),
            value.showWordCloudAnswerBar.write(),
            value.highlightedQuestionExpanded.write(),
            value.forcePollTabIfPollAvailable.write(),
            value.shouldShowBottomInteractionBar.write(),
            value.qnASorting.write()
        )
    }
}
