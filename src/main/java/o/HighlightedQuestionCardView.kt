/*
 * Shows the question currently being answered as a card that switches between an expanded and a
 * collapsed form. setQuestion fills in the avatar, name and question and forces the card expanded.
 * After that, taps on the card or on its expand control flip the state, and expand.isSelected
 * records which way the next tap goes.
 */
package o

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.transition.AutoTransition
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.prirero.android.databinding.ViewHighlightedQuestionCardBinding
import com.prirero.android.ui.livestream.model.Question
import com.vattenfall.prirero.R
import common.toggle

class HighlightedQuestionCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without a parent so the init block can add the root itself, with its own layout
     * params.
     */
    private val binding = ViewHighlightedQuestionCardBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.view_highlighted_question_card, null, false))

    init {
        binding.answeringNowText.text = Localizer.get("qna.answering_now")
        val cardLayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        cardLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
        addView(binding.root, cardLayoutParams)

        binding.root.setOnClickListener { resetLayout(this) }
        binding.expand.setOnClickListener { refreshLayout(this) }
    }

    private fun updateLayout(forceExpanded: Boolean? = null) {
        // With no forced value, the current selection state decides, and it is inverted at the
        // end, so repeated calls with null alternate. Example: after setQuestion, isSelected is
        // false, so the first tap collapses the card and sets it to true, and the next tap expands
        // it again.
        val expand = forceExpanded ?: binding.expand.isSelected

        val transition = AutoTransition()
        transition.addTarget(binding.participantImage)
            .addTarget(binding.participantName)
            .addTarget(binding.questionText)
            .addTarget(binding.answeringNowText)
            .addTarget(binding.expand)
            .setOrdering(TransitionSet.ORDERING_TOGETHER)

        val startState = ChangeBounds()
        startState.addTarget(this)
        val endState = ChangeBounds()
        endState.addTarget(binding.root)

        val transitionSteps = TransitionSet()
        transitionSteps.addTransition(endState)
            .addTransition(startState)
            .addTransition(transition)
            .setOrdering(TransitionSet.ORDERING_TOGETHER)
        // Must run before the width and visibility changes below so the transition captures the
        // old layout and animates to the new one; the card's bounds, its root's bounds and the
        // child views all animate together.
        TransitionManager.beginDelayedTransition(this, transitionSteps)

        val forcedWidth = if (expand) {
            LayoutParams.MATCH_PARENT
        } else {
            LayoutParams.WRAP_CONTENT
        }

        binding.root.layoutParams.width = forcedWidth

        binding.participantImage.toggle(expand)
        binding.participantName.toggle(expand)
        binding.questionText.toggle(expand)
        binding.answeringNowText.toggle(!expand)

        binding.expand.isSelected = !expand
    }

    fun setQuestion(question: Question) {
        binding.participantImage.background = AvatarFactory.fromQuestion(question)
        binding.participantName.text = question.participant ?: Localizer.get("qna.input.anonymous")
        binding.questionText.text = question.question

        updateLayout(true)
    }

    companion object {

        @JvmStatic
        fun resetLayout(highlightQuestion: HighlightedQuestionCardView) {
            highlightQuestion.updateLayout()
        }

        @JvmStatic
        fun refreshLayout(highlightQuestion: HighlightedQuestionCardView) {
            highlightQuestion.updateLayout()
        }
    }
}
